/*
 * Declares a revision-record node. It offers the shared path queries and XML output, plus access
 * to its Revisor, RevisionNumber and RevisionDate children and its Comment children. Each child
 * kind has get and create methods, and several also have add methods named after a type. Comments
 * are read or removed by position, listed as text or as objects, or all removed at once.
 */
package cnml.node;

import cnml.apiengine.baseException.CNMLException;

import java.util.List;

public interface RevisionRecord {
    Object getNodeByXPath(String xPath);
    List getNodesByXPath(String xPath);
    String getValueByXPath(String xPath);
    List getValuesByXPath(String xPath);
    String getXPath();
    void setValueByXPath(String xPath,String value) throws CNMLException;
    public String asXML();
    public Revisor getRevisor();
    public Revisor createRevisor();
    public Revisor addRevisorOfPersonGroupType();
    public Revisor addRevisorOfPersonType();
    public Revisor addRevisorOfOrganizationType();
    public RevisionNumber getRevisionNumber();
    public RevisionNumber createRevisionNumber();
    public RevisionDate getRevisionDate();
    public RevisionDate createRevisionDate();
    public RevisionDate addRevisionDateOfDatetimeMetaType();
    public RevisionDate addRevisionDateOfDateTimeType();
    public Comment getComment(int pos);
    public String getCommentText(int pos);
    public List getCommentTextList();
    public List getCommentList();
    public Comment addComment();
    public Comment addCommentOfNameComponentType();
    public Comment addCommentOfLocalStringMetaType();
    public Comment addCommentWithText(String text);
    public void removeComment(int pos);
    public void removeAllComment();
}
