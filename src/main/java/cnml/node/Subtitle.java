/*
 * Declares the Subtitle element API: generic XPath reads and writes plus typed access to a single
 * SubtitleNum child and an indexed list of SubtitleText children. SubtitleNum can be fetched,
 * created with or without text, set by text or removed. SubtitleText entries can be read as
 * objects or text, appended plain, with text or with one of two named types, and removed singly or
 * all at once.
 */
package cnml.node;

import cnml.apiengine.baseException.CNMLException;

import java.util.List;

public interface Subtitle {

	public abstract Object getNodeByXPath(String nodeXPath);

	public abstract List getNodesByXPath(String nodeXPath);

	public abstract String getValueByXPath(String nodeXPath);

	public abstract List getValuesByXPath(String nodeXPath);

	public abstract String getXPath();

	public abstract void setValueByXPath(String nodeXPath, String text) throws CNMLException;

	public abstract String asXML();

	public abstract SubtitleNum getSubtitleNum();

	public abstract String getSubtitleNumText();

	public abstract SubtitleNum createSubtitleNum();

	public abstract SubtitleNum createSubtitleNumWithText(String text);

	public abstract void setSubtitleNumText(String text);

	public abstract void removeSubtitleNum();

	/**
	 * Both SubtitleText getters take an int index, while SubtitleNum has no index because this API
	 * treats it as one child.
	 */
	public abstract SubtitleText getSubtitleText(int index);

	public abstract String getSubtitleTextText(int index);

	public abstract List getSubtitleTextTextList();

	public abstract List getSubtitleTextList();

	public abstract SubtitleText addSubtitleText();

	public abstract SubtitleText addSubtitleTextOfNameComponentType();

	public abstract SubtitleText addSubtitleTextOfLocalStringMetaType();

	public abstract SubtitleText addSubtitleTextWithText(String text);

	public abstract void removeSubtitleText(int index);

	public abstract void removeAllSubtitleText();
}
