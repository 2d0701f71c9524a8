package cnml.node;

/**
 * The duration value type: the members of baseDurationType, under the name the schema's
 * xsi:type uses.
 */
public interface durationType extends baseDurationType
{
}
