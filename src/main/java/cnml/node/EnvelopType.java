package cnml.node;

import cnml.apiengine.baseException.CNMLException;
import cnml.apiengine.baseInterface.IDom4jNodeObject;

import java.util.List;

public interface EnvelopType extends IDom4jNodeObject {

	public  Object getNodeByXPath(String nodeXPath);

	public  List getNodesByXPath(String nodeXPath);

	public  String getValueByXPath(String nodeXPath);

	public String asXML();
	
   /**
    ﻿ * ﻿Notes的方法
    ﻿ */
	 
      public Notes getNotes();	  
      public void removeNotes() throws CNMLException;
      public Notes addNotes();
      
   /**
    ﻿ * ﻿TransmissionID的方法
    ﻿ */
	 
      public TransmissionID getTransmissionID();	  
      public void removeTransmissionID() throws CNMLException;
      public TransmissionID addTransmissionID();
      
   /**
    ﻿ * ﻿SystemId的方法
    ﻿ */
	 
      public SystemId getSystemId();	  
      public void removeSystemId() throws CNMLException;
      public SystemId addSystemId();
      
   /**
    ﻿ * ﻿TransferTime的方法
    ﻿ */
	 
      public TransferTime getTransferTime();
        
      public TransferTime addTransferTimeOftimePointType();
      public TransferTime addTransferTime();
     
      public TransferTime addTransferTimeOfDatetimeMetaType();
      public TransferTime addTransferTimeOfDateTimeType();
      
   /**
    ﻿ * ﻿ScheduleTime的方法
    ﻿ */
	 
      public ScheduleTime getScheduleTime();	  
      public void removeScheduleTime() throws CNMLException;
      public ScheduleTime addScheduleTime();
      
   /**
    ﻿ * ﻿SentFrom的方法
    ﻿ */
	 
      public SentFrom getSentFrom();	  
      public void removeSentFrom() throws CNMLException;
      public SentFrom addSentFrom();
      
   /**
    ﻿ * ﻿SentTo的方法
    ﻿ */
	 
      public SentTo getSentTo();
      
      public SentTo addSentTo();
      
   /**
    ﻿ * ﻿Priority的方法
    ﻿ */
	 
      public Priority getPriority();	  
      public void removePriority() throws CNMLException;
      public Priority addPriority();
      
   /**
    ﻿ * ﻿Services的方法
    ﻿ */
	 
      public Services getServices();	  
      public void removeServices() throws CNMLException;
      public Services addServices();
      
   /**
    ﻿ * ﻿Products的方法
    ﻿ */
	 
      public Products getProducts();	  
      public void removeProducts() throws CNMLException;
      public Products addProducts();
}
