// Stand-in for the mediation library's initializer registry (not available here): initializers by key in order.
package ad.mobo.base.init;

import java.util.LinkedHashMap;

public class AdInitRegistry {
  public final LinkedHashMap<String, AdInitializer> initializers = new LinkedHashMap<>();
}
