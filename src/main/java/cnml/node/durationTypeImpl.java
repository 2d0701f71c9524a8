package cnml.node;

/**
 * The duration value type, backed by baseDurationTypeImpl.
 */
public class durationTypeImpl extends baseDurationTypeImpl implements durationType
{
}
