/*
 * Lazily creates one CNMLAPIImpl on first request and returns it thereafter.
 */
package cnml.apifactory;

public class CNMLAPIFactory {
  private static CNMLAPI api=null;
  public static CNMLAPI getInstance(){
    if(api==null){
      api = new CNMLAPIImpl();
    }
    return api;
  }
}
