// Stand-in for the Matter controller SDK's chip.devicecontroller.model.InvokeElement: a command
// path and its fields.
package chip.devicecontroller.model;

public class InvokeElement {
    private final long endpointId;
    private final long clusterId;
    private final long commandId;
    private final Object fields;

    private InvokeElement(long endpointId, long clusterId, long commandId, Object fields) {
        this.endpointId = endpointId;
        this.clusterId = clusterId;
        this.commandId = commandId;
        this.fields = fields;
    }

    public static InvokeElement newInstance(long endpointId, long clusterId, long commandId, Object fields) {
        return new InvokeElement(endpointId, clusterId, commandId, fields);
    }

    public long getEndpointId() {
        return endpointId;
    }

    public long getClusterId() {
        return clusterId;
    }

    public long getCommandId() {
        return commandId;
    }

    public Object getFields() {
        return fields;
    }
}
