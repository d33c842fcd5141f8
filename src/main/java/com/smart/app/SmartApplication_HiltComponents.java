/*
 * Declares the Dagger component tree that Hilt uses to inject this application. SingletonC is the
 * root and is the only @Component here; every other class is a @Subcomponent. Children are
 * attached through the small modules at the bottom, each listed in its parent's modules attribute.
 * Those modules give this hierarchy: SingletonC to ActivityRetainedC and ServiceC,
 * ActivityRetainedC to ActivityC and ViewModelC, ActivityC to FragmentC and ViewC, and FragmentC
 * to ViewWithFragmentC. A child component can only be built from inside its parent, using the
 * parent's binding of the child's Builder, so activities, fragments and views are served in that
 * nesting order.
 */
package com.smart.app;

import com.calverex.smart.device.offlinereminder.usecase.api.di.entrypoint.DispatcherEntryPoint;
import com.calverex.smart.device.offlinereminder.usecase.api.di.entrypoint.UsecaseEntryPoint;
import com.calverex.smart.homepage.HomeFragment_GeneratedInjector;
import com.calverex.smart.hometab.activity.FamilyHomeActivity_GeneratedInjector;
import com.calverex.smart.light.scene.plug.activity.LightSceneCreateActivity_GeneratedInjector;
import com.calverex.smart.light.scene.plug.dimming.activity.DimmingActivity_GeneratedInjector;
import com.calverex.smart.light.scene.plug.dimming.fragment.DimmingDialogFragment_GeneratedInjector;
import com.calverex.smart.light.scene.plug.fragment.LightActionDialogFragment_GeneratedInjector;
import com.calverex.smart.light.scene.plug.fragment.LightConditionDialogFragment_GeneratedInjector;
import com.calverex.smart.light.scene.plug.fragment.LightSceneRhythmCustomModeFragment_GeneratedInjector;
import com.calverex.smart.light.scene.plug.fragment.LightSceneRhythmNaturalModeFragment_GeneratedInjector;
import com.calverex.smart.light.scene.plug.fragment.LightSceneStepAreaFragment_GeneratedInjector;
import com.calverex.smart.light.scene.plug.fragment.LightSceneStepNormalSceneFragment_GeneratedInjector;
import com.calverex.smart.light.scene.plug.fragment.LightSceneStepRhythmSceneFragment_GeneratedInjector;
import com.calverex.smart.light.scene.plug.fragment.LightSceneStepSaveFragment_GeneratedInjector;
import com.calverex.smart.light.scene.plug.fragment.LightSceneStepSceneTypeFragment_GeneratedInjector;
import com.calverex.smart.light.scene.plug.location.activity.LightSceneChooseCityActivity_GeneratedInjector;
import com.calverex.smart.light.scene.plug.location.activity.LightSceneMapActivity_GeneratedInjector;
import com.calverex.smart.light.scene.plug.location.fragment.LightSceneAreaFragment_GeneratedInjector;
import com.calverex.smart.scene.action.delay.DelayActivity_GeneratedInjector;
import com.calverex.smart.scene.action.linkage.ChooseLinkageActivity_GeneratedInjector;
import com.calverex.smart.scene.action.linkage.LinkageTypeListActivity_GeneratedInjector;
import com.calverex.smart.scene.action.push.MessagePushActivity_GeneratedInjector;
import com.calverex.smart.scene.action.push.ShoppingServiceFragment_GeneratedInjector;
import com.calverex.smart.scene.condition.geofencing.GeofencingModeActivity_GeneratedInjector;
import com.calverex.smart.scene.condition.member.LockMemberActivity_GeneratedInjector;
import com.calverex.smart.scene.condition.position.ChooseCityActivity_GeneratedInjector;
import com.calverex.smart.scene.condition.service.SceneConditionServiceImpl;
import com.calverex.smart.scene.condition.timer.TimerActivity_GeneratedInjector;
import com.calverex.smart.scene.condition.timer.TimerOptionActivity_GeneratedInjector;
import com.calverex.smart.scene.condition.weather.WeatherListActivity_GeneratedInjector;
import com.calverex.smart.scene.condition.weather.detail.SunTimerDialogFragment_GeneratedInjector;
import com.calverex.smart.scene.condition.weather.detail.WeatherDetailActivity_GeneratedInjector;
import com.calverex.smart.scene.condition.weather.detail.WeatherEnumFragment_GeneratedInjector;
import com.calverex.smart.scene.construct.aircaft.DefaultPlugSceneConstructRouterServiceImpl;
import com.calverex.smart.scene.construct.aircaft.PlugEditScenePedestalServiceImpl;
import com.calverex.smart.scene.construct.detail.ActionDialogFragment_GeneratedInjector;
import com.calverex.smart.scene.construct.detail.ConditionDialogFragment_GeneratedInjector;
import com.calverex.smart.scene.construct.detail.SceneDetailActionFragment_GeneratedInjector;
import com.calverex.smart.scene.construct.detail.SceneDetailActivity_GeneratedInjector;
import com.calverex.smart.scene.construct.detail.SceneDetailConditionFragment_GeneratedInjector;
import com.calverex.smart.scene.construct.detail.StatusConditionDialogFragment_GeneratedInjector;
import com.calverex.smart.scene.construct.effectscope.SceneEffectScopeSettingFragment_GeneratedInjector;
import com.calverex.smart.scene.construct.extension.EffectivePeriodActivity_GeneratedInjector;
import com.calverex.smart.scene.construct.extension.IconStyleActivity_GeneratedInjector;
import com.calverex.smart.scene.construct.extension.SceneExtensionInfoFragment_GeneratedInjector;
import com.calverex.smart.scene.construct.guide.ConstructActionFragment_GeneratedInjector;
import com.calverex.smart.scene.construct.guide.ConstructConditionFragment_GeneratedInjector;
import com.calverex.smart.scene.construct.guide.ConstructGuideActivity_GeneratedInjector;
import com.calverex.smart.scene.construct.service.SceneConstructServiceImpl;
import com.calverex.smart.scene.construct.zigbee.DefaultPlugZigbeeValidatorFactoryServiceImpl;
import com.calverex.smart.scene.device.choose.DeviceChooseActivity_GeneratedInjector;
import com.calverex.smart.scene.device.choose.DeviceChooseFragment_GeneratedInjector;
import com.calverex.smart.scene.device.datapoint.ActionDatapointListActivity_GeneratedInjector;
import com.calverex.smart.scene.device.datapoint.ActionDeviceLoadingFragment_GeneratedInjector;
import com.calverex.smart.scene.device.datapoint.ConditionDatapointListActivity_GeneratedInjector;
import com.calverex.smart.scene.device.datapoint.EditActionDatapointListActivity_GeneratedInjector;
import com.calverex.smart.scene.device.datapoint.detail.DeviceCalTypeActivity_GeneratedInjector;
import com.calverex.smart.scene.device.datapoint.detail.DeviceConditionDetailActivity_GeneratedInjector;
import com.calverex.smart.scene.device.datapoint.detail.DeviceOtherTypeFragment_GeneratedInjector;
import com.calverex.smart.scene.device.datapoint.detail.DeviceStructTypePropertyListFragment_GeneratedInjector;
import com.calverex.smart.scene.device.datapoint.detail.DeviceTempTypeFragment_GeneratedInjector;
import com.calverex.smart.scene.device.datapoint.detail.DeviceValueTypeFragment_GeneratedInjector;
import com.calverex.smart.scene.device.service.SceneDeviceServiceImpl;
import com.calverex.smart.scene.home.SceneHomePipeLine;
import com.calverex.smart.scene.home.aircraft.PlugHomeScenePedestalServiceImpl;
import com.calverex.smart.scene.home.dashboard.NoneUISceneFragment_GeneratedInjector;
import com.calverex.smart.scene.home.dashboard.SceneDashboardFragment_GeneratedInjector;
import com.calverex.smart.scene.home.device.DeviceScenesActivity_GeneratedInjector;
import com.calverex.smart.scene.home.execute.ExecuteResultFragment_GeneratedInjector;
import com.calverex.smart.scene.home.invalid.SceneInvalidDialogActivity_GeneratedInjector;
import com.calverex.smart.scene.home.offline.SceneOfflineDeviceListDialogFragment_GeneratedInjector;
import com.calverex.smart.scene.home.optimize.OptimizeAutomationListFragment_GeneratedInjector;
import com.calverex.smart.scene.home.optimize.OptimizeHomeAutomationListFragment_GeneratedInjector;
import com.calverex.smart.scene.home.optimize.OptimizeHomeManualListFragment_GeneratedInjector;
import com.calverex.smart.scene.home.optimize.OptimizeManualListFragment_GeneratedInjector;
import com.calverex.smart.scene.home.service.HomeServiceImpl;
import com.calverex.smart.scene.home.sort.SceneSortActivity_GeneratedInjector;
import com.calverex.smart.scene.home.tab.SceneViewPagerFragment_GeneratedInjector;
import com.calverex.smart.scene.home.widget.GuideDialogFragment_GeneratedInjector;
import com.calverex.smart.scene.recommend.detail.RecommendDetailActivity_GeneratedInjector;
import com.calverex.smart.scene.recommend.dialog.RecommendDialogManager;
import com.calverex.smart.scene.recommend.list.RecommendListFragment_GeneratedInjector;
import com.calverex.smart.scene.record.detail.SceneLogDetailActivity_GeneratedInjector;
import com.calverex.smart.scene.record.exception.ExceptionDetailActivity_GeneratedInjector;
import com.calverex.smart.scene.record.list.SceneLogsActivity_GeneratedInjector;
import com.calverex.smart.scene.widget.SceneExecuteCoroutineWorker;
import com.calverex.smart.scene.widget.WidgetDataManager;

import dagger.Component;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.scopes.ActivityRetainedScoped;
import dagger.hilt.android.scopes.ActivityScoped;
import dagger.hilt.android.scopes.FragmentScoped;
import dagger.hilt.android.scopes.ServiceScoped;
import dagger.hilt.android.scopes.ViewModelScoped;
import dagger.hilt.android.scopes.ViewScoped;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;
import dagger.hilt.migration.DisableInstallInCheck;

import javax.inject.Singleton;

/**
 * Serves only as a holder for the nested component types and modules; it has no state or behaviour
 * of its own.
 */
public final class SmartApplication_HiltComponents {
  /**
   * The private constructor keeps the holder from being instantiated, since only its nested types
   * are used.
   */
  private SmartApplication_HiltComponents() {
  }

  /**
   * Leaf component for views created with a fragment context; it becomes a child of FragmentC
   * because FragmentC lists ViewWithFragmentCBuilderModule, so it can see fragment-, activity- and
   * application-level bindings. It is declared abstract with no methods, so its members come only
   * from the inherited interfaces, and Dagger supplies the implementation.
   */
  @Subcomponent
  @ViewScoped
  public static abstract class ViewWithFragmentC implements ViewWithFragmentComponent,
      GeneratedComponent {
    /**
     * The builder inherits its seed and build methods from Hilt's
     * ViewWithFragmentComponentBuilder, and Dagger implements it; a nested interface needs no body
     * for that.
     */
    @Subcomponent.Builder
    interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }

  @Subcomponent(modules = ViewWithFragmentCBuilderModule.class)
  @FragmentScoped
  public static abstract class FragmentC implements HomeFragment_GeneratedInjector,
      DimmingDialogFragment_GeneratedInjector, LightActionDialogFragment_GeneratedInjector,
      LightConditionDialogFragment_GeneratedInjector,
      LightSceneRhythmCustomModeFragment_GeneratedInjector,
      LightSceneRhythmNaturalModeFragment_GeneratedInjector,
      LightSceneStepAreaFragment_GeneratedInjector,
      LightSceneStepNormalSceneFragment_GeneratedInjector,
      LightSceneStepRhythmSceneFragment_GeneratedInjector,
      LightSceneStepSaveFragment_GeneratedInjector,
      LightSceneStepSceneTypeFragment_GeneratedInjector, LightSceneAreaFragment_GeneratedInjector,
      ShoppingServiceFragment_GeneratedInjector, SunTimerDialogFragment_GeneratedInjector,
      WeatherEnumFragment_GeneratedInjector, ActionDialogFragment_GeneratedInjector,
      ConditionDialogFragment_GeneratedInjector, SceneDetailActionFragment_GeneratedInjector,
      SceneDetailConditionFragment_GeneratedInjector,
      StatusConditionDialogFragment_GeneratedInjector,
      SceneEffectScopeSettingFragment_GeneratedInjector,
      SceneExtensionInfoFragment_GeneratedInjector, ConstructActionFragment_GeneratedInjector,
      ConstructConditionFragment_GeneratedInjector, DeviceChooseFragment_GeneratedInjector,
      ActionDeviceLoadingFragment_GeneratedInjector, DeviceOtherTypeFragment_GeneratedInjector,
      DeviceStructTypePropertyListFragment_GeneratedInjector,
      DeviceTempTypeFragment_GeneratedInjector, DeviceValueTypeFragment_GeneratedInjector,
      NoneUISceneFragment_GeneratedInjector, SceneDashboardFragment_GeneratedInjector,
      ExecuteResultFragment_GeneratedInjector,
      SceneOfflineDeviceListDialogFragment_GeneratedInjector,
      OptimizeAutomationListFragment_GeneratedInjector,
      OptimizeHomeAutomationListFragment_GeneratedInjector,
      OptimizeHomeManualListFragment_GeneratedInjector,
      OptimizeManualListFragment_GeneratedInjector, SceneViewPagerFragment_GeneratedInjector,
      GuideDialogFragment_GeneratedInjector, RecommendListFragment_GeneratedInjector,
      FragmentComponent, DefaultViewModelFactories.FragmentEntryPoint,
      ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint, GeneratedComponent {
    // Builder that ActivityC hands out through FragmentCBuilderModule, bound there as Hilt's
    // generic FragmentComponentBuilder.
    @Subcomponent.Builder
    interface Builder extends FragmentComponentBuilder {
    }
  }

  @Subcomponent
  @ViewScoped
  public static abstract class ViewC implements ViewComponent, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ViewComponentBuilder {
    }
  }

  @Subcomponent
  @ViewModelScoped
  public static abstract class ViewModelC implements ViewModelComponent,
      HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {
    /**
     * Bound as Hilt's ViewModelComponentBuilder by ViewModelCBuilderModule, which is the only
     * route to a ViewModelC.
     */
    @Subcomponent.Builder
    interface Builder extends ViewModelComponentBuilder {
    }
  }

  /**
   * Activity-level component built under ActivityRetainedC. Its modules attribute makes it the
   * parent of FragmentC and ViewC. Only activities whose injector interface appears below can be
   * injected here. The extra entry points let Hilt pull ViewModel factories and the fragment and
   * view component builders out of an activity's component.
   */
  @Subcomponent(modules = {FragmentCBuilderModule.class, ViewCBuilderModule.class})
  @ActivityScoped
  public static abstract class ActivityC implements FamilyHomeActivity_GeneratedInjector,
      LightSceneCreateActivity_GeneratedInjector, DimmingActivity_GeneratedInjector,
      LightSceneChooseCityActivity_GeneratedInjector, LightSceneMapActivity_GeneratedInjector,
      DelayActivity_GeneratedInjector, ChooseLinkageActivity_GeneratedInjector,
      LinkageTypeListActivity_GeneratedInjector, MessagePushActivity_GeneratedInjector,
      GeofencingModeActivity_GeneratedInjector, LockMemberActivity_GeneratedInjector,
      ChooseCityActivity_GeneratedInjector, TimerActivity_GeneratedInjector,
      TimerOptionActivity_GeneratedInjector, WeatherListActivity_GeneratedInjector,
      WeatherDetailActivity_GeneratedInjector, SceneDetailActivity_GeneratedInjector,
      EffectivePeriodActivity_GeneratedInjector, IconStyleActivity_GeneratedInjector,
      ConstructGuideActivity_GeneratedInjector, DeviceChooseActivity_GeneratedInjector,
      ActionDatapointListActivity_GeneratedInjector,
      ConditionDatapointListActivity_GeneratedInjector,
      EditActionDatapointListActivity_GeneratedInjector, DeviceCalTypeActivity_GeneratedInjector,
      DeviceConditionDetailActivity_GeneratedInjector, DeviceScenesActivity_GeneratedInjector,
      SceneInvalidDialogActivity_GeneratedInjector, SceneSortActivity_GeneratedInjector,
      RecommendDetailActivity_GeneratedInjector, SceneLogDetailActivity_GeneratedInjector,
      ExceptionDetailActivity_GeneratedInjector, SceneLogsActivity_GeneratedInjector,
      ActivityComponent, DefaultViewModelFactories.ActivityEntryPoint,
      HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      ViewComponentManager.ViewComponentBuilderEntryPoint, GeneratedComponent {
    // Obtained through ActivityComponentBuilderEntryPoint on ActivityRetainedC and bound as
    // ActivityComponentBuilder in ActivityCBuilderModule.
    @Subcomponent.Builder
    interface Builder extends ActivityComponentBuilder {
    }
  }

  @Subcomponent(modules = {ActivityCBuilderModule.class, ViewModelCBuilderModule.class})
  @ActivityRetainedScoped
  public static abstract class ActivityRetainedC implements ActivityRetainedComponent,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
      GeneratedComponent {
    // SingletonC exposes this builder through the ActivityRetainedComponentBuilder entry point
    // wrapper it implements, and ActivityRetainedCBuilderModule binds it.
    @Subcomponent.Builder
    interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  @Subcomponent
  @ServiceScoped
  public static abstract class ServiceC implements ServiceComponent, GeneratedComponent {
    /**
     * Reached by ServiceComponentManager through the ServiceComponentBuilderEntryPoint implemented
     * by SingletonC.
     */
    @Subcomponent.Builder
    interface Builder extends ServiceComponentBuilder {
    }
  }

  @Singleton
  @Component(modules = {ActivityRetainedCBuilderModule.class, ServiceCBuilderModule.class})
  public static abstract class SingletonC implements SmartApplication_GeneratedInjector,
      DispatcherEntryPoint, UsecaseEntryPoint, SceneConditionServiceImpl.RouterEntryPoint,
      DefaultPlugSceneConstructRouterServiceImpl.RouterEntryPoint,
      PlugEditScenePedestalServiceImpl.EditScenePedestal, PlugEditScenePedestalServiceImpl.ScenePedestal,
      SceneConstructServiceImpl.RouterEntryPoint,
      DefaultPlugZigbeeValidatorFactoryServiceImpl.ZigbeeLocalSceneValidateUCEntryPoint,
      SceneDeviceServiceImpl.RouterEntryPoint, SceneHomePipeLine.SceneInitEntryPoint,
      PlugHomeScenePedestalServiceImpl.ScenePedestal,
      HomeServiceImpl.RouterEntryPoint, RecommendDialogManager.DeviceRecommendListUseCase,
      SceneExecuteCoroutineWorker.SceneExecuteWorkerEntryPoint,
      WidgetDataManager.WidgetDataEntryPoint, FragmentGetContextFix.FragmentGetContextFixEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
      ServiceComponentManager.ServiceComponentBuilderEntryPoint, SingletonComponent, GeneratedComponent {
  }

  @dagger.Module(subcomponents = ViewWithFragmentC.class)
  @DisableInstallInCheck
  interface ViewWithFragmentCBuilderModule {
    @dagger.Binds
    ViewWithFragmentComponentBuilder bind(ViewWithFragmentC.Builder builder);
  }

  /**
   * Included only by ActivityC, so fragments are always built under an activity component.
   */
  @dagger.Module(subcomponents = FragmentC.class)
  @DisableInstallInCheck
  interface FragmentCBuilderModule {
    /**
     * Lets ActivityC return its FragmentC builder when asked for the generic
     * FragmentComponentBuilder.
     */
    @dagger.Binds
    FragmentComponentBuilder bind(FragmentC.Builder builder);
  }

  /**
   * Included by ActivityC, which makes ViewC a child of the activity component.
   */
  @dagger.Module(subcomponents = ViewC.class)
  @DisableInstallInCheck
  interface ViewCBuilderModule {
    /**
     * Binds the concrete ViewC builder to the ViewComponentBuilder type that Hilt's view manager
     * asks for.
     */
    @dagger.Binds
    ViewComponentBuilder bind(ViewC.Builder builder);
  }

  /**
   * Included by ActivityRetainedC, so each ViewModelC sees retained-scope and singleton bindings
   * but not activity ones.
   */
  @dagger.Module(subcomponents = ViewModelC.class)
  @DisableInstallInCheck
  interface ViewModelCBuilderModule {
    /**
     * Hands out the ViewModelC builder wherever ViewModelComponentBuilder is requested inside
     * ActivityRetainedC.
     */
    @dagger.Binds
    ViewModelComponentBuilder bind(ViewModelC.Builder builder);
  }

  /**
   * Listed by ActivityRetainedC; this is the only place where ActivityC is attached to the tree.
   */
  @dagger.Module(subcomponents = ActivityC.class)
  @DisableInstallInCheck
  interface ActivityCBuilderModule {
    /**
     * ActivityRetainedC resolves ActivityComponentBuilder through this binding.
     */
    @dagger.Binds
    ActivityComponentBuilder bind(ActivityC.Builder builder);
  }

  /**
   * Listed by SingletonC, which makes the retained component a direct child of the root.
   */
  @dagger.Module(subcomponents = ActivityRetainedC.class)
  @DisableInstallInCheck
  interface ActivityRetainedCBuilderModule {
    /**
     * Gives SingletonC an ActivityRetainedComponentBuilder backed by ActivityRetainedC.Builder.
     */
    @dagger.Binds
    ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder builder);
  }

  /**
   * Also listed by SingletonC, so services get a component beside, not under, the activity branch.
   */
  @dagger.Module(subcomponents = ServiceC.class)
  @DisableInstallInCheck
  interface ServiceCBuilderModule {
    /**
     * Binds ServiceC.Builder as the ServiceComponentBuilder that the service component manager
     * requests.
     */
    @dagger.Binds
    ServiceComponentBuilder bind(ServiceC.Builder builder);
  }
}
