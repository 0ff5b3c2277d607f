// Stand-in for the mediation library's ad source entry (not available here): a network and its ad code.
package ad.mobo.base.bean;

public class a {
  public String network;
  public String code;

  public a(String network, String code) {
    this.network = network;
    this.code = code;
  }
}
