/*
 * Declares the contract for an Id node wrapper: XPath lookups, text and content access, and id/eid
 * attribute accessors, plus getters and creators for its child identifiers. Every child kind has
 * get and create methods, and all but PublicId also have a remove method.
 */
package cnml.node;

import cnml.apiengine.baseException.CNMLException;

import java.util.List;

public interface Id {

        Object getNodeByXPath(String nodeXPath);

        List getNodesByXPath(String nodeXPath);

        String getValueByXPath(String nodeXPath);

        List getValuesByXPath(String nodeXPath);

        String getXPath();

        /**
         * The only query-style method declared to throw CNMLException, so implementations can
         * report a target the path does not reach.
         */
        void setValueByXPath(String nodeXPath, String value) throws
                        CNMLException;

        String asXML();

        String getText();

        void setText(String value);

        boolean hasCDATA() throws CNMLException;

        String getXML();

        String getXMLText();

        void setContentCDATA(String content);

        void setContentHTML(String domXML) throws CNMLException;

        String getIdAttr();

        void setIdAttr(String id);

        String getEidAttr();

        void setEidAttr(String eid);

        PublicId getPublicId();

        PublicId createPublicId();

        ProviderId getProviderId();

        ProviderId createProviderId();

        void removeProviderId();

        DateId getDateId();

        DateId createDateId();

        void removeDateId();

        ItemId getItemId();

        ItemId createItemId();

        void removeItemId();

        VersionId getVersionId();

        VersionId createVersionId();

        void removeVersionId();

        boolean validateType();
}
