package cnml.node;

/**
 * The date-time meta type, validated as a time point.
 */
public class DatetimeMetaTypeImpl extends timePointTypeImpl implements DatetimeMetaType
{
}
