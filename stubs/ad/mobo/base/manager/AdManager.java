// Stand-in for the mediation library's ad manager (not available here): process-wide ad state holder.
package ad.mobo.base.manager;

import android.content.Context;

import ad.mobo.base.adconfig.AdConfigManager;
import ad.mobo.base.init.AdInitRegistry;

public class AdManager {
  public static final AdManager instance = new AdManager();
  public Context context;
  public AdInitRegistry initRegistry;
  public AdConfigManager adConfig;
  public Object adConfigSource;
  public boolean debug;
}
