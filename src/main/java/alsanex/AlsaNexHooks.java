package alsanex;

import android.net.Network;
import android.net.Uri;
import android.os.NetworkOnMainThreadException;
import android.os.StrictMode;

import com.lorrivex.sunflower.xp.model.HostInfo;

import de.robv.android.xposed.XC_MethodHook;
import de.robv.android.xposed.XposedBridge;
import de.robv.android.xposed.XposedHelpers;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.MalformedURLException;
import java.net.Socket;
import java.net.SocketException;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import debug.DebugLog;

public class AlsaNexHooks {
    XC_MethodHook urlHostHook = new XC_MethodHook() {
        @Override
        protected void beforeHookedMethod(XC_MethodHook.MethodHookParam param) throws MalformedURLException {
            // This is the spec for the one-argument constructor, the context URL's text for (URL,
            // String), and the host argument otherwise; only strings starting with "http" are
            // checked.
            String u = AlsaNexHooks.getHostFromArgs(param);
            if (u != null) {
                if (u.startsWith("http")) {
                    try {
                        String host = Uri.parse(u).getHost();
                        if (AlsaNexHooks.this.isTargetHost(host)) {
                            // setThrowable replaces the result set just before, so the constructor
                            // body is skipped and the caller gets UnknownHostException.
                            param.setResult(new Object());
                            param.setThrowable(new UnknownHostException());
                            if (DebugLog.isEnabled()) {
                                (new StringBuilder()).append(host).append(" -> UnknownHostException");
                            }
                        }
                    } catch (Throwable e) {
                    }

                }
            }
        }
    };
    XC_MethodHook socketHostHook = new XC_MethodHook() {
        @Override
        protected void beforeHookedMethod(XC_MethodHook.MethodHookParam param) {
            Object[] args = param.args;
            if (args != null && args.length > 0) {
                Object arg = args[0];
                if (arg != null) {
                    String host;
                    label36:
                    {
                        if (arg instanceof String) {
                            host = (String) arg;
                        } else {
                            if (!(arg instanceof InetAddress)) {
                                host = null;
                                // Any other first argument skips the check and the constructor
                                // runs normally.
                                break label36;
                            }

                            // getHostName may perform a reverse lookup for an address created
                            // without a name.
                            host = ((InetAddress) arg).getHostName();
                        }

                        if (AlsaNexHooks.this.isTargetHost(host)) {
                            // Returning null skips the constructor body, so the caller gets an
                            // unconnected Socket rather than an exception.
                            param.setResult(null);
                            if (DebugLog.isEnabled()) {
                                (new StringBuilder()).append(host).append(" -> socketClzHook() null");
                            }
                        }
                    }

                }
            }
        }
    };
    XC_MethodHook dnsHook = new XC_MethodHook() {
        @Override
        protected void beforeHookedMethod(XC_MethodHook.MethodHookParam param) {
            // Every method hooked with this takes the host name as its first argument; a null name
            // passes through unblocked.
            String host = (String) param.args[0];
            if (host != null && AlsaNexHooks.this.isTargetHost(host)) {
                param.setResult((Object) null);
                param.setThrowable(new UnknownHostException());
                if (DebugLog.isEnabled()) {
                    (new StringBuilder()).append(host).append(" -> UnknownHostException");
                }
            }

        }
    };
    XC_MethodHook socketAddressHook = new XC_MethodHook() {
        @Override
        protected void beforeHookedMethod(XC_MethodHook.MethodHookParam param) {
            Object[] args = param.args;
            if (args != null && args.length > 0) {
                Object arg = args[0];
                if (arg != null) {
                    Object host = null;
                    if (arg instanceof String) {
                        host = (String) arg;
                    } else if (arg instanceof InetAddress) {
                        try {
                            // For an address without a name this is a reverse lookup, which
                            // StrictMode rejects on the main thread.
                            host = ((InetAddress) arg).getHostName();
                        } catch (NetworkOnMainThreadException e) {
                            // Allow the reverse lookup on the main thread and retry
                            StrictMode.ThreadPolicy.Builder builder = new StrictMode.ThreadPolicy.Builder();
                            builder.permitNetwork();
                            // The relaxed policy is never restored, so network access stays
                            // permitted on this thread afterwards.
                            StrictMode.setThreadPolicy(builder.build());
                            host = ((InetAddress) arg).getHostName();
                        }
                    }

                    // The port-only constructor leaves host null, which matches only if the set
                    // holds null.
                    if (AlsaNexHooks.this.isTargetHost((String) host)) {
                        param.setResult(new Object());
                        param.setThrowable(new UnknownHostException());
                        if (DebugLog.isEnabled()) {
                            (new StringBuilder()).append(host).append(" -> UnknownHostException");
                        }
                    }
                }
            }
        }
    };
    XC_MethodHook connectErrnoHook = new XC_MethodHook() {
        @Override
        protected void beforeHookedMethod(XC_MethodHook.MethodHookParam param) {
            // The code expects the target InetAddress at index 1; getHostName may resolve it in
            // reverse.
            InetAddress address = (InetAddress) param.args[1];
            String hostName = address.getHostName();
            if (AlsaNexHooks.this.isTargetHost(hostName)) {
                param.setResult((Object) null);
                param.setThrowable(new UnknownHostException());
                if (DebugLog.isEnabled()) {
                    (new StringBuilder()).append(hostName).append(" -> UnknownHostException");
                }
            }

        }
    };
    XC_MethodHook blockGuardConnectHook = new XC_MethodHook() {
        @Override
        protected void beforeHookedMethod(XC_MethodHook.MethodHookParam param) {
            InetAddress address = (InetAddress) param.args[1];
            String hostName = address.getHostName();
            if (AlsaNexHooks.this.isTargetHost(hostName)) {
                param.setResult((Object) null);
                // Here the failure is a SocketException rather than UnknownHostException.
                param.setThrowable(new SocketException());
                if (DebugLog.isEnabled()) {
                    (new StringBuilder()).append(hostName).append(" -> SocketException");
                }
            }

        }
    };
    XC_MethodHook isConnectedHook = new XC_MethodHook() {
        @Override
        protected void beforeHookedMethod(XC_MethodHook.MethodHookParam param) {
            InetAddress address = (InetAddress) param.args[1];
            String hostName = address.getHostName();
            if (AlsaNexHooks.this.isTargetHost(hostName)) {
                // Reports the connection as not established instead of throwing.
                param.setResult(false);
                if (DebugLog.isEnabled()) {
                    (new StringBuilder()).append(hostName).append(" -> IoBridge false");
                }
            }

        }
    };
    /**
     * Matching is exact and case-sensitive: "ads.example.com" in the set blocks only that name,
     * not "example.com" or "x.ads.example.com".
     */
    public Set<String> hostSet = new HashSet<>();

    public AlsaNexHooks(List<HostInfo> hosts) {
        Iterator<HostInfo> iterator = hosts.iterator();

        while (iterator.hasNext()) {
            HostInfo hostInfo = iterator.next();
            // Duplicates collapse into one entry. HashSet accepts null, so a HostInfo with a null
            // host makes isTargetHost(null) return true.
            this.hostSet.add(hostInfo.host);
        }

    }

    private boolean isTargetHost(String host) {
        if (this.hostSet != null && this.hostSet.contains(host)) {
            if (DebugLog.isEnabled()) {
                (new StringBuilder()).append(host).append(" is target host");
            }

            return true;
        } else {
            return false;
        }
    }

    private static String getHostFromArgs(XC_MethodHook.MethodHookParam param) {
        String ip;
        if (param.args.length == 1) {
            ip = (String) param.args[0];
        } else if (param.args.length == 2) {
            URL u = (URL) param.args[0];
            ip = u != null ? u.toString() : null;
        } else {
            ip = (String) param.args[1];
        }

        return ip;
    }

    public void installHooks(ClassLoader lpparam) {
        // With an empty set nothing is hooked at all.
        if (this.hostSet != null && this.hostSet.size() > 0) {
            XposedHelpers.findAndHookConstructor(URL.class, new Object[]{String.class, String.class, Integer.TYPE, String.class, this.urlHostHook});
            XposedHelpers.findAndHookConstructor(URL.class, new Object[]{String.class, String.class, String.class, this.urlHostHook});
            XposedHelpers.findAndHookConstructor(URL.class, new Object[]{URL.class, String.class, this.urlHostHook});
            XposedHelpers.findAndHookConstructor(URL.class, new Object[]{String.class, this.urlHostHook});

            // findClass throws when the class is absent; the URL hooks above are already in place
            // by then, and none of the hooks below get installed.
            Class ioBridgeClz = XposedHelpers.findClass("libcore.io.IoBridge", lpparam);
            Class guardOsClass = XposedHelpers.findClass("libcore.io.BlockGuardOs", lpparam);
            XposedBridge.hookAllConstructors(Socket.class, this.socketHostHook);
            XposedBridge.hookAllConstructors(InetSocketAddress.class, this.socketAddressHook);
            // dnsHook is shared by InetAddress, InetSocketAddress.createUnresolved and Network
            // lookups; all of them throw UnknownHostException for a listed host.
            XposedBridge.hookAllMethods(InetAddress.class, "getAllByName", this.dnsHook);
            XposedBridge.hookAllMethods(InetAddress.class, "getByName", this.dnsHook);
            XposedBridge.hookAllMethods(InetSocketAddress.class, "createUnresolved", this.dnsHook);
            XposedBridge.hookAllMethods(ioBridgeClz, "connectErrno", this.connectErrnoHook);
            XposedBridge.hookAllMethods(ioBridgeClz, "isConnected", this.isConnectedHook);
            XposedBridge.hookAllMethods(guardOsClass, "connect", this.blockGuardConnectHook);
            XposedBridge.hookAllMethods(Network.class, "getAllByName", this.dnsHook);
            XposedBridge.hookAllMethods(Network.class, "getByName", this.dnsHook);
        }

    }
}
