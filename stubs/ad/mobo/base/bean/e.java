// Stand-in for the mediation library's native ad response (not available here): ad sources plus two settings.
package ad.mobo.base.bean;

import java.util.List;

public class e {
  public List<a> a;
  public Object b;
  public int c;

  public e(Object b) {
    this.b = b;
  }
}
