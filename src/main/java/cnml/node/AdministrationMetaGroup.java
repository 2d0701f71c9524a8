/*
 * Declares the contract for an administration metadata group. For each child element it exposes a
 * getter and, depending on the child, create, add, remove and text accessors, plus generic XPath
 * reads and writes and a getType code. Several children come with typed add variants.
 * FirstCreateTime, CurrentRevisionTime, ValidTime and InvalidTime each offer an OfDatetimeMetaType
 * and an OfDateTimeType form, and Provider offers PersonGroupType, PersonType and OrganizationType
 * forms. Implementers supply all of these; the interface itself holds no state beyond its two
 * constants.
 */
package cnml.node;

import cnml.apiengine.baseException.CNMLException;

import java.util.List;

public  interface AdministrationMetaGroup {

    /**
     * Interface fields are implicitly public static final, so these two codes are fixed constants
     * shared by every implementer; getType at the end returns an int that callers can compare
     * against them.
     */
    public int ADMINISTRATIONMETAGROUPTYPE=0;
    public int BASEMETAGROUPTYPE=1;
    /**
     * The abstract keyword is implied on interface methods and changes nothing; methods here with
     * and without it are equally abstract.
     */
    public abstract  String asXML();
    public abstract  String getIdAttr();
    public abstract  void setIdAttr(String idAttr);
    public abstract  String getEidAttr();
    public abstract  void setEidAttr(String eidAttr);

   public abstract MetaItemNotes getMetaItemNotes();
   public abstract MetaItemNotes createMetaItemNotes();
   /**
    * Unlike in AdministrationMetaGroupType, no remove method here declares CNMLException, so an
    * implementation of this interface cannot throw that checked exception from removal.
    */
   public abstract void removeMetaItemNotes();

   public abstract Id getId();
   /**
    * Id, Status and the four time children are the only children with get and set Text and
    * createWithText methods; the other children are reached only through their wrapper objects.
    */
   public abstract String getIdText();
   public abstract Id createId();
   public abstract Id createIdWithText(String text);
   public abstract void setIdText(String text);

   public abstract Status getStatus();
   public abstract String getStatusText();
   public abstract Status createStatus();
   public abstract Status createStatusWithText(String text);
   public abstract void setStatusText(String text);

   public abstract Provider getProvider();
   public abstract Provider createProvider();
   public Provider addProviderOfPersonGroupType();
   public Provider addProviderOfPersonType();
   public Provider addProviderOfOrganizationType();
   public abstract void removeProvider();

   public abstract OriginalItemIds getOriginalItemIds();
   public abstract OriginalItemIds createOriginalItemIds();
   public abstract void removeOriginalItemIds();

   public abstract FirstCreateTime getFirstCreateTime();
   public abstract String getFirstCreateTimeText();
   public abstract FirstCreateTime createFirstCreateTime();
   public abstract FirstCreateTime createFirstCreateTimeWithText(String text);
   public abstract void setFirstCreateTimeText(String text);
   public FirstCreateTime addFirstCreateTimeOfDatetimeMetaType();
   public FirstCreateTime addFirstCreateTimeOfDateTimeType();
   public abstract void removeFirstCreateTime();

   public abstract CurrentRevisionTime getCurrentRevisionTime();
   public abstract String getCurrentRevisionTimeText();
   public abstract CurrentRevisionTime createCurrentRevisionTime();
   public abstract CurrentRevisionTime createCurrentRevisionTimeWithText(String text);
   public abstract void setCurrentRevisionTimeText(String text);
   public CurrentRevisionTime addCurrentRevisionTimeOfDatetimeMetaType();
   public CurrentRevisionTime addCurrentRevisionTimeOfDateTimeType();
   public abstract void removeCurrentRevisionTime();

   public abstract ProcessPriority getProcessPriority();
   public abstract ProcessPriority createProcessPriority();
   public abstract void removeProcessPriority();

   public abstract Urgency getUrgency();
   public abstract Urgency createUrgency();
   public abstract void removeUrgency();

   public abstract Importance getImportance();
   public abstract Importance createImportance();
   public abstract void removeImportance();

   public abstract ConfidentialLevel getConfidentialLevel();
   public abstract ConfidentialLevel createConfidentialLevel();
   public abstract void removeConfidentialLevel();

   public abstract ValidTime getValidTime();
   public abstract String getValidTimeText();
   public abstract ValidTime createValidTime();
   public abstract ValidTime createValidTimeWithText(String text);
   public abstract void setValidTimeText(String text);
   public ValidTime addValidTimeOfDatetimeMetaType();
   public ValidTime addValidTimeOfDateTimeType();
   public abstract void removeValidTime();

   public abstract InvalidTime getInvalidTime();
   public abstract String getInvalidTimeText();
   public abstract InvalidTime createInvalidTime();
   public abstract InvalidTime createInvalidTimeWithText(String text);
   public abstract void setInvalidTimeText(String text);
   public InvalidTime addInvalidTimeOfDatetimeMetaType();
   public InvalidTime addInvalidTimeOfDateTimeType();
   public abstract void removeInvalidTime();

   public abstract RevisionRecords getRevisionRecords();
   public abstract RevisionRecords createRevisionRecords();
   public abstract void removeRevisionRecords();

   /**
    * From here the add methods sit beside the create methods above. Id and Status get four and
    * three add forms, and the typed add forms for Provider and the time children are declared with
    * their other accessors.
    */
   public abstract MetaItemNotes addMetaItemNotes();

   public abstract Id addIdOf();
   public abstract Id addId();
   public abstract Id addIdOfStringMetaType();
   public abstract Id addIdOfstring();

   public abstract Status addStatusOf();
   public abstract Status addStatus();
   public abstract Status addStatusOfStringMetaType();

   public abstract Provider addProvider();

   public abstract OriginalItemIds addOriginalItemIds();

   public abstract FirstCreateTime addFirstCreateTime();

   public abstract CurrentRevisionTime addCurrentRevisionTime();

   public abstract ProcessPriority addProcessPriority();

   public abstract Urgency addUrgency();

   public abstract Importance addImportance();

   public abstract ConfidentialLevel addConfidentialLevel();

   public abstract ValidTime addValidTime();

   public abstract InvalidTime addInvalidTime();

   public abstract RevisionRecords addRevisionRecords();
   
   /**
    * getValuesByXPath, getXPath and setValueByXPath are declared here but not in
    * AdministrationMetaGroupType.
    */
   public Object getNodeByXPath(String nodeXPath);
   public List getNodesByXPath(String nodeXPath) ;
   public String getValueByXPath(String nodeXPath) ;
   public List getValuesByXPath(String nodeXPath) ;
   public String getXPath() ;
   public void setValueByXPath(String nodeXPath, String text) throws CNMLException;
   
   public int getType();

}
