// Stand-in for the Matter controller SDK's chip.platform.ChipMdnsCallback: the platform's mDNS
// layer reports browse and resolve results to the stack through it.
package chip.platform;

import java.util.Map;

public interface ChipMdnsCallback {
    void handleServiceResolve(String instanceName, String serviceType, String hostName, String address, int port,
                              Map<String, byte[]> textEntries, long callbackHandle, long contextHandle);

    void handleServiceBrowse(String[] instanceNames, String serviceType, long callbackHandle, long contextHandle);
}
