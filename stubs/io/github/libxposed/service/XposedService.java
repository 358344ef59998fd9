// Stand-in for io.github.libxposed.service.XposedService (the Xposed framework's service to its module;
// published only as an AAR, and handed in by the framework, which does not run here).
package io.github.libxposed.service;

import java.util.List;

public abstract class XposedService {
    public abstract List<String> getScope();
}
