/*
 * Declares an element of content items. It offers generic XPath lookups and serialization, plus
 * index-based access and removal of ContentItem children. Its add methods differ only in the
 * content-item type they create, such as text, image, audio, video or paper.
 */
package cnml.node;

import cnml.apiengine.baseInterface.IDom4jNodeObject;

import java.util.List;

public interface EntityItemContentsType extends IDom4jNodeObject, 
        ContentsType
{
    public Object getNodeByXPath(String nodeXPath);

    public List getNodesByXPath(String nodeXPath);

    public String getValueByXPath(String nodeXPath);

    public String asXML();

    public List getContentItemList();

    public ContentItem getContentItem(int index);

    public void removeContentItem(int index);

    public ContentItem addContentItem();

    public ContentItem addContentItemOfTextCIType();

    public ContentItem addContentItemOfImageCIType();

    public ContentItem addContentItemOfGraphCIType();

    public ContentItem addContentItemOfAudioCIType();

    public ContentItem addContentItemOfVideoCIType();

    public ContentItem addContentItemOfMultimediaCIType();

    public ContentItem addContentItemOfAppCIType();

    public ContentItem addContentItemOfPaperCIType();
}
