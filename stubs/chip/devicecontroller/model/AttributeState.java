// Stand-in for the Matter controller SDK's chip.devicecontroller.model.AttributeState: the value
// of one attribute in a report, with its JSON form {"value": ...}.
package chip.devicecontroller.model;

import org.json.JSONException;
import org.json.JSONObject;

public class AttributeState {
    private final Object value;

    public AttributeState(Object value) {
        this.value = value;
    }

    public Object getValue() {
        return value;
    }

    public JSONObject getJson() {
        try {
            return new JSONObject().put("value", value);
        } catch (JSONException e) {
            return null;
        }
    }
}
