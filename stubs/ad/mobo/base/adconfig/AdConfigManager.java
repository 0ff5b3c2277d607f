// Stand-in for the mediation library's ad config manager (not available here): holds the config source.
package ad.mobo.base.adconfig;

public class AdConfigManager {
  public final Object source;

  public AdConfigManager(Object source) {
    this.source = source;
  }
}
