/*
 * Declares the contract for a container of audio-channel entries: the same generic XPath read,
 * write and serialize calls as the node wrappers, plus indexed access, appending and removal of
 * AudioChannel children.
 */
package cnml.node;

import cnml.apiengine.baseException.CNMLException;

import java.util.List;

public interface AudioChannelInfo
{
    public Object getNodeByXPath(String nodeXPath);
    public List getNodesByXPath(String nodeXPath);
    public String getValueByXPath(String nodeXPath);
    public List getValuesByXPath(String nodeXPath);
    public String getXPath();
    public void setValueByXPath(String nodeXPath, String text) throws CNMLException;
    public String asXML();

    public AudioChannel getAudioChannel(int index);
    public List getAudioChannelList();
    public AudioChannel addAudioChannel();
    public void removeAudioChannel(int index);
    public void removeAllAudioChannel();
}
