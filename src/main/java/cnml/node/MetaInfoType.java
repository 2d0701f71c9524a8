/*
 * Declares a metadata-info node that extends IDom4jNodeObject and exposes XPath reads, asXML, and
 * MetaGroup children managed by position, with one add method per group kind.
 */
package cnml.node;

import cnml.apiengine.baseInterface.IDom4jNodeObject;

import java.util.List;

public interface MetaInfoType extends IDom4jNodeObject {



  public Object getNodeByXPath(String xPath);

  public List getNodesByXPath(String xPath);

  public String getValueByXPath(String xPath);

  public String asXML();

  /**
   * Unlike MetaInfo, this interface declares no setValueByXPath, getValuesByXPath or
   * removeAllMetaGroup. Children are listed as a raw List and read or removed by index.
   */
  public List getMetaGroupList();

  public MetaGroup getMetaGroup(int index);

  public void removeMetaGroup(int index);

  public MetaGroup addMetaGroup();

  public MetaGroup addMetaGroupOfAdministrationMetaGroupType();

  public MetaGroup addMetaGroupOfXinhuaAdminstrativeMetaGroupType();

  public MetaGroup addMetaGroupOfDescriptionMetaGroupType();

  public MetaGroup addMetaGroupOfXinhuaDescriptionMetaGroupType();

  public MetaGroup addMetaGroupOfRightsMetaGroupType();

  public MetaGroup addMetaGroupOfTextCIMetaGroupType();

  public MetaGroup addMetaGroupOfImageCIMetaGroupType();

  public MetaGroup addMetaGroupOfKeyFrameMetaGroupType();

  public MetaGroup addMetaGroupOfGraphCIMetaGroupType();

  public MetaGroup addMetaGroupOfMultimediaCIMetaGroupType();

  public MetaGroup addMetaGroupOfAudioCIMetaGroupType();

  public MetaGroup addMetaGroupOfXinhuaAudioCIMetaGroupType();

  public MetaGroup addMetaGroupOfVideoCIMetaGroupType();

  public MetaGroup addMetaGroupOfXinhuaVideoCIMetaGroupType();

  public MetaGroup addMetaGroupOfAppCIMetaGroupType();

  public MetaGroup addMetaGroupOfPaperCIMetaGroupType();

  public MetaGroup addMetaGroupOfProcessMetaGroupType();

  public MetaGroup addMetaGroupOfPaperMetaGroupType();

}
