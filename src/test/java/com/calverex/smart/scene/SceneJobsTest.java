/*
 * Checks several scene-area pieces with fixed inputs and exact expected outputs: maps and JSON
 * built for React Native, events forwarded from the SDK event bus, automation list diffing, a
 * title row, the marketing booth list, the card wrapper and security mode labels. Views are built
 * either from the application context held in app or from a fresh Activity. The scene helper makes
 * enabled NormalScenes with no actions, so only id, name and conditions differ between the scenes
 * used here.
 */
package com.calverex.smart.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calverex.sdk.security.enums.ModeType;
import com.calverex.security.arm.plugin.Const;
import com.calverex.smart.android.base.ThingSmartSdk;
import com.calverex.smart.family.main.view.adapter.role.cell.TitleTextBean;
import com.calverex.smart.family.main.view.adapter.role.cell.title.TitleViewHolder;
import com.calverex.smart.marketing.booth.adapter.MarketingBoothAdapter;
import com.calverex.smart.marketing.booth.api.bean.MarketingBoothBean;
import com.calverex.smart.rnplugin.trctscenepanelmanager.model.SceneAndAutoModel;
import com.calverex.smart.rnplugin.trctscenepanelmanager.presenter.ThingRCScenePresenter;
import com.calverex.smart.scene.business.eventbus.SceneRNActionModel;
import com.calverex.smart.scene.home.automation.AutomationDiff;
import com.calverex.smart.scene.model.NormalScene;
import com.calverex.smart.scene.model.action.SceneAction;
import com.calverex.smart.scene.model.condition.SceneCondition;
import com.calverex.smart.scene.model.log.ExecuteLogDetail;
import com.calverex.smart.scene.model.log.ExecuteLogItem;
import com.calverex.smart.uibizcomponents.sceneAutoCard.ThingNativeSceneAutoCardView;
import com.calverex.smart.uibizcomponents.sceneAutoCard.wrapper.SceneAutoCardViewWrapper;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.WritableMap;
import com.smart.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class SceneJobsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private static NormalScene scene(String id, String name, List<SceneCondition> conditions) {
        // Every scene is enabled with an empty action list, which is why enabled is true in each
        // expected map.
        return new NormalScene(id, name, true, conditions, Collections.<SceneAction>emptyList());
    }

    @Test
    public void j07_scenesAndAutomationsAndLogsForReactNative() {
        SceneAndAutoModel model = new SceneAndAutoModel();
        // The scene with a condition is expected under autos and the one with null conditions
        // under scenes; each is reduced to its id, name and enabled flag.
        WritableMap map = model.buildSceneAndAutoMap(List.of(
                scene("a1", "Night", List.of(new SceneCondition())), scene("s1", "Home", null)));
        assertEquals(List.of(Map.of("id", "a1", "name", "Night", "enabled", true)), map.toHashMap().get("autos"));
        assertEquals(List.of(Map.of("id", "s1", "name", "Home", "enabled", true)), map.toHashMap().get("scenes"));
        // A null list is expected to give a map with no keys at all, not empty autos and scenes
        // lists.
        assertTrue(model.buildSceneAndAutoMap(null).toHashMap().isEmpty());

        // Field order in the expected JSON follows the constructor arguments: id, time, then
        // result.
        assertEquals("[{\"eventId\":\"e1\",\"execTime\":1000,\"execResult\":1}]",
                model.toExecuteLogItemJson(List.of(new ExecuteLogItem("e1", 1000L, 1))));
        assertEquals("[{\"actionId\":\"act1\",\"entityName\":\"Lamp\",\"execStatus\":0}]",
                model.toExecuteLogDetailJson(List.of(new ExecuteLogDetail("act1", "Lamp", 0))));
        // Both an empty list and null are expected to give an empty string rather than "[]".
        assertEquals("", model.toExecuteLogItemJson(Collections.emptyList()));
        assertEquals("", model.toExecuteLogDetailJson(null));
    }

    @Test
    public void j08_busEventsBecomeReactNativeEventsUntilDestroyed() {
        // The test reads emittedEvents from this context to see what the presenter sends to React
        // Native.
        ReactApplicationContext context = new ReactApplicationContext(app);
        ThingRCScenePresenter presenter = new ThingRCScenePresenter(context);
        SceneRNActionModel created = new SceneRNActionModel("thing_panel_scene_create");
        created.setSceneId("s1");
        created.setSceneType("tap");
        created.setSceneAction("add");
        created.setResult(true);
        created.setWirelessSwitchBean(Map.of("devId", "sw1"));
        SceneRNActionModel deleted = new SceneRNActionModel("deleteAuto");
        deleted.setSceneId("a1");
        // Four posts before onDestroy but three expected events: the action named unknown is
        // dropped, and the post after onDestroy emits nothing.
        ThingSmartSdk.getEventBus().post(created);
        ThingSmartSdk.getEventBus().post(new SceneRNActionModel("createScene"));
        ThingSmartSdk.getEventBus().post(deleted);
        ThingSmartSdk.getEventBus().post(new SceneRNActionModel("unknown"));
        presenter.onDestroy();
        ThingSmartSdk.getEventBus().post(deleted);

        assertEquals(3, context.emittedEvents.size());
        // The incoming name thing_panel_scene_create is expected to go out as
        // smart_panel_scene_create, carrying every field that was set plus wirelessSwitch.
        assertEquals("smart_panel_scene_create", context.emittedEvents.get(0).first);
        assertEquals(Map.of("sceneId", "s1", "sceneType", "tap", "sceneAction", "add", "result", true,
                "wirelessSwitch", Map.of("devId", "sw1")), ((WritableMap) context.emittedEvents.get(0).second).toHashMap());
        assertEquals("createScene", context.emittedEvents.get(1).first);
        // A bare createScene model with no setters called is expected to yield a single false flag
        // under the key creatScene.
        assertEquals(Map.of("creatScene", false), ((WritableMap) context.emittedEvents.get(1).second).toHashMap());
        assertEquals("deleteAuto", context.emittedEvents.get(2).first);
        // Only the scene id was set on this model, so it is the only key emitted.
        assertEquals(Map.of("sceneId", "a1"), ((WritableMap) context.emittedEvents.get(2).second).toHashMap());
    }

    @Test
    public void j09_automationDiffMatchesByIdAndComparesShownFields() {
        List<SceneCondition> conditions = List.of(new SceneCondition());
        NormalScene old = scene("a1", "Night", conditions);
        // Items match on id alone: a different name and null conditions still count as the same
        // item, while the same name with another id does not.
        assertTrue(AutomationDiff.INSTANCE.areItemsTheSame(old, scene("a1", "Evening", null)));
        assertFalse(AutomationDiff.INSTANCE.areItemsTheSame(old, scene("a2", "Night", conditions)));
        // A copied list holding the same SceneCondition counts as the same content.
        assertTrue(AutomationDiff.INSTANCE.areContentsTheSame(old, scene("a1", "Night", new ArrayList<>(conditions))));
        assertFalse(AutomationDiff.INSTANCE.areContentsTheSame(old, scene("a1", "Evening", conditions)));
        // A fresh SceneCondition counts as different, even though it is built the same way as the
        // original one.
        assertFalse(AutomationDiff.INSTANCE.areContentsTheSame(old, scene("a1", "Night", List.of(new SceneCondition()))));
    }

    @Test
    public void j10_titleRowShowsItsBeanAndRebindsGravity() {
        // Inflating with a null parent makes the TextView itself the root, so it can be cast
        // directly.
        TextView row = (TextView) LayoutInflater.from(app)
                .inflate(com.calverex.smart.family.main.view.R.layout.family_role_title_item, null);
        TitleViewHolder holder = new TitleViewHolder(row);
        TitleTextBean bean = new TitleTextBean("Owners", Color.RED, Typeface.BOLD, true);
        holder.bindData(bean);
        assertEquals("Owners", row.getText().toString());
        assertEquals(Color.RED, row.getCurrentTextColor());
        assertEquals(Typeface.BOLD, row.getTypeface().getStyle());
        // The bean's boolean true is expected to centre the text; false at the rebind gives left
        // gravity.
        assertEquals(Gravity.CENTER, row.getGravity());
        assertSame(bean, holder.getDataBean());
        holder.bindData(new TitleTextBean("Members", Color.BLACK, Typeface.NORMAL, false));
        // The mask strips vertical gravity bits so that only the horizontal part is compared.
        assertEquals(Gravity.LEFT, row.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
        // Rebinding is expected to reset the style to normal rather than keep bold from the first
        // bean.
        assertEquals(Typeface.NORMAL, row.getTypeface().getStyle());
    }

    @Test
    public void j11_boothRowsShowAndATapReachesTheListener() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> clicks = new ArrayList<>();
        // The click listener records title plus position, so a tap on the second row gives "New1".
        MarketingBoothAdapter adapter = new MarketingBoothAdapter(activity, (bean, position) -> clicks.add(bean.getTitle() + position));
        adapter.setItems(List.of(new MarketingBoothBean("Sale"), new MarketingBoothBean("New")));
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        activity.setContentView(list);
        // Measuring and laying out by hand at 480 by 800 makes RecyclerView create both rows
        // without waiting for a drawn frame.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        assertEquals(2, list.getChildCount());
        assertEquals("New", ((TextView) list.getChildAt(1)).getText().toString());
        list.getChildAt(1).performClick();
        assertEquals(List.of("New1"), clicks);
        // Passing the adapter its own list back must keep both items rather than clear them.
        adapter.setItems(adapter.getItems());
        assertEquals(2, adapter.getItemCount());
    }

    @Test
    public void j12_cardWrapperShowsNativeCardInCodeAndFromXml() {
        // Constructing in code is expected to add the native card as the first child.
        assertTrue(new SceneAutoCardViewWrapper(app).getChildAt(0) instanceof ThingNativeSceneAutoCardView);
        SceneAutoCardViewWrapper inflated = (SceneAutoCardViewWrapper) LayoutInflater.from(app)
                .inflate(R.layout.scene_auto_card_wrapper, null);
        // XML inflation is expected to produce exactly one child, the same native card.
        assertEquals(1, inflated.getChildCount());
        assertTrue(inflated.getChildAt(0) instanceof ThingNativeSceneAutoCardView);
    }

    @Test
    public void j13_securityModeLabels() {
        Map<String, Integer> ids = Const.INSTANCE.getModeTextResIds();
        // A null key is expected to map to the same label as the disarmed mode.
        assertEquals("B", app.getString(ids.get(null)));
        assertEquals("B", app.getString(ids.get(String.valueOf(ModeType.MODE_DISARMED.getValue()))));
        assertEquals("C", app.getString(ids.get(String.valueOf(ModeType.MODE_STAY.getValue()))));
        assertEquals("A", app.getString(ids.get(String.valueOf(ModeType.MODE_AWAY.getValue()))));
        assertEquals("z", app.getString(ids.get(String.valueOf(ModeType.MODE_24HOUR.getValue()))));
    }
}
