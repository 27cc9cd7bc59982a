// Stand-in for the host's disposal phase.
package org.mule.runtime.api.lifecycle;

public interface Disposable {

  void dispose();
}
