package cnml.node;

/**
 * The date-time meta type: a time point, as DurationMetaType is a duration.
 */
public interface DatetimeMetaType extends timePointType
{
}
