/*
 * Fills a Koin module with definitions: the module builder called from AppModule passes a new
 * Module to invoke, which hands it to declareDefinitions. Seventeen classes are registered with
 * the factory kind, so each request runs a lambda and returns a new object; the lambda comes from
 * a sibling factory class or is written inline. PopCodeCheckService, PairingRepository and
 * NetworkService are registered as singletons, built once and then shared by the view models that
 * ask for them. Dependencies are resolved only when an instance is requested, so the order of the
 * blocks does not limit what each lambda can look up.
 */
package app.di2;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.Kind;
import org.koin.core.definition.KoinDefinition;
import org.koin.core.instance.FactoryInstanceFactory;
import org.koin.core.instance.SingleInstanceFactory;
import org.koin.core.module.Module;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.qualifier.StringQualifier;
import org.koin.core.registry.ScopeRegistry;
import org.koin.core.scope.Scope;
import app.pairing.ContactUsViewModel;
import app.pairing.PairingViewModel;
import app.user.UserService;
import app.pairing.CannotSeeCodeViewModel;
import app.pairing.ConfirmViewModel;
import app.pairing.ConnectWifiSuccessViewModel;
import app.pairing.ContentViewModel;
import app.pairing.EnterCodeViewModel;
import app.pairing.GetStartedViewModel;
import app.pairing.ItemViewModel;
import app.pairing.ListViewModel;
import app.pairing.NetworkService;
import app.pairing.PairMyPhoneViewModel;
import app.pairing.PairingRepository;
import app.pairing.PopCodeCheckService;
import app.pairing.PrepareDeviceViewModel;
import app.pairing.ScreenViewModel;
import app.pairing.SelectWifiViewModel;
import app.pairing.SplashViewModel;
import app.pairing.TroubleShootViewModel;
import app.pairing.WelcomeViewModel;

import java.util.List;

/**
 * Kotlin function object of arity one; Koin's module builder invokes it with the new Module, and
 * invoke forwards that Module to declareDefinitions.
 */
final class AppModuleDefinition extends Lambda implements Function1 {
    /**
     * Shared instance that AppModule hands to ModuleDSLKt.module when AppModule initialises its
     * static field.
     */
    public static final AppModuleDefinition INSTANCE = new AppModuleDefinition();

    AppModuleDefinition() {
        // The 1 here matches the single argument m takes; each factory passes 2 for the two
        // arguments of invoke.
        super(1);
    }

    // Registers the view models as factories and the shared services as singletons.
    public final void declareDefinitions(Module $this$module) {
        // A null module is rejected here, before the first definition is indexed.
        Intrinsics.checkNotNullParameter($this$module, "$this$module");
        // The factory lambdas hold no fields, so the one INSTANCE per class serves every request
        // for its view model.
        ConnectWifiSuccessViewModelFactory connectWifiSuccessFactory = ConnectWifiSuccessViewModelFactory.INSTANCE;
        // Each of the twenty definitions takes its scope qualifier from this companion, which puts
        // all of them in the root scope rather than a named scope.
        ScopeRegistry.Companion scopeCompanion = ScopeRegistry.Companion;
        StringQualifier rootScope = scopeCompanion.getRootScopeQualifier();
        // Shared by the fifteen view-model blocks. A block moved past the PopCodeCheckService
        // point must switch to singletonKind and to the SingleInstanceFactory wrapper used there.
        Kind factoryKind = Kind.Factory;
        // An empty secondary-type list means the definition is found only by its own class; a
        // request for a supertype or interface of ConnectWifiSuccessViewModel would not reach it.
        List types = CollectionsKt.emptyList();
        // The null third argument is the qualifier, so the definition is unnamed; the factory
        // lambdas also pass null as the qualifier in their get calls, which is why those lookups
        // find the unnamed definitions.
        BeanDefinition beanDefinition = new BeanDefinition<>(rootScope, Reflection.getOrCreateKotlinClass(ConnectWifiSuccessViewModel.class), null, connectWifiSuccessFactory, factoryKind, types);
        // FactoryInstanceFactory calls the lambda on every request and keeps nothing, so two
        // requests for ConnectWifiSuccessViewModel give two separate objects.
        FactoryInstanceFactory instanceFactory = new FactoryInstanceFactory<>(beanDefinition);
        // indexPrimaryType stores the instance factory in the module's mappings under a key built
        // from the class, the qualifier and the scope qualifier; a definition that skips this step
        // is never found by a get.
        $this$module.indexPrimaryType(instanceFactory);
        // The KoinDefinition is discarded because nothing, such as an extra bound type, is chained
        // onto it here.
        new KoinDefinition<>($this$module, instanceFactory);
        // Each block repeats the same five steps with a different class and factory. A new view
        // model needs all five steps, including the final KoinDefinition call.
        PairMyPhoneViewModelFactory pairMyPhoneFactory = PairMyPhoneViewModelFactory.INSTANCE;
        StringQualifier rootScope2 = scopeCompanion.getRootScopeQualifier();
        List types2 = CollectionsKt.emptyList();
        // Building the BeanDefinition only records the lambda; the seven lookups inside
        // PairMyPhoneViewModelFactory run later, once per request.
        BeanDefinition beanDefinition2 = new BeanDefinition<>(rootScope2, Reflection.getOrCreateKotlinClass(PairMyPhoneViewModel.class), null, pairMyPhoneFactory, factoryKind, types2);
        FactoryInstanceFactory instanceFactory2 = new FactoryInstanceFactory<>(beanDefinition2);
        $this$module.indexPrimaryType(instanceFactory2);
        new KoinDefinition<>($this$module, instanceFactory2);
        ScreenViewModelFactory screenFactory = ScreenViewModelFactory.INSTANCE;
        StringQualifier rootScope3 = scopeCompanion.getRootScopeQualifier();
        List types3 = CollectionsKt.emptyList();
        // ScreenViewModel needs NetworkService and PairingRepository, which are declared further
        // down; that order is harmless because its lambda resolves them only when a
        // ScreenViewModel is requested.
        BeanDefinition beanDefinition3 = new BeanDefinition<>(rootScope3, Reflection.getOrCreateKotlinClass(ScreenViewModel.class), null, screenFactory, factoryKind, types3);
        FactoryInstanceFactory instanceFactory3 = new FactoryInstanceFactory<>(beanDefinition3);
        $this$module.indexPrimaryType(instanceFactory3);
        new KoinDefinition<>($this$module, instanceFactory3);
        EnterCodeViewModelFactory enterCodeFactory = EnterCodeViewModelFactory.INSTANCE;
        StringQualifier rootScope4 = scopeCompanion.getRootScopeQualifier();
        List types4 = CollectionsKt.emptyList();
        // EnterCodeViewModel receives the PopCodeCheckService singleton declared below, so every
        // EnterCodeViewModel built from this definition gets the same PopCodeCheckService object.
        BeanDefinition beanDefinition4 = new BeanDefinition<>(rootScope4, Reflection.getOrCreateKotlinClass(EnterCodeViewModel.class), null, enterCodeFactory, factoryKind, types4);
        FactoryInstanceFactory instanceFactory4 = new FactoryInstanceFactory<>(beanDefinition4);
        $this$module.indexPrimaryType(instanceFactory4);
        new KoinDefinition<>($this$module, instanceFactory4);
        PrepareDeviceViewModelFactory prepareDeviceFactory = PrepareDeviceViewModelFactory.INSTANCE;
        StringQualifier rootScope5 = scopeCompanion.getRootScopeQualifier();
        List types5 = CollectionsKt.emptyList();
        // PrepareDeviceViewModel, ConfirmViewModel, ContentViewModel, SelectWifiViewModel,
        // ScreenViewModel and TroubleShootViewModel all receive the one NetworkService singleton,
        // so all six work against the same NetworkService object.
        BeanDefinition beanDefinition5 = new BeanDefinition<>(rootScope5, Reflection.getOrCreateKotlinClass(PrepareDeviceViewModel.class), null, prepareDeviceFactory, factoryKind, types5);
        FactoryInstanceFactory instanceFactory5 = new FactoryInstanceFactory<>(beanDefinition5);
        $this$module.indexPrimaryType(instanceFactory5);
        new KoinDefinition<>($this$module, instanceFactory5);
        SelectWifiViewModelFactory selectWifiFactory = SelectWifiViewModelFactory.INSTANCE;
        StringQualifier rootScope6 = scopeCompanion.getRootScopeQualifier();
        List types6 = CollectionsKt.emptyList();
        // SelectWifiViewModelFactory also asks Koin for the Android Context, so this definition
        // cannot be satisfied unless Koin was started with one.
        BeanDefinition beanDefinition6 = new BeanDefinition<>(rootScope6, Reflection.getOrCreateKotlinClass(SelectWifiViewModel.class), null, selectWifiFactory, factoryKind, types6);
        FactoryInstanceFactory instanceFactory6 = new FactoryInstanceFactory<>(beanDefinition6);
        $this$module.indexPrimaryType(instanceFactory6);
        new KoinDefinition<>($this$module, instanceFactory6);
        PairingListViewModelFactory listFactory = PairingListViewModelFactory.INSTANCE;
        StringQualifier rootScope7 = scopeCompanion.getRootScopeQualifier();
        List types7 = CollectionsKt.emptyList();
        // Lookups use the ListViewModel class key; the name PairingListViewModelFactory plays no
        // part in resolution.
        BeanDefinition beanDefinition7 = new BeanDefinition<>(rootScope7, Reflection.getOrCreateKotlinClass(ListViewModel.class), null, listFactory, factoryKind, types7);
        FactoryInstanceFactory instanceFactory7 = new FactoryInstanceFactory<>(beanDefinition7);
        $this$module.indexPrimaryType(instanceFactory7);
        new KoinDefinition<>($this$module, instanceFactory7);
        GetStartedViewModelFactory getStartedFactory = GetStartedViewModelFactory.INSTANCE;
        StringQualifier rootScope8 = scopeCompanion.getRootScopeQualifier();
        List types8 = CollectionsKt.emptyList();
        // GetStartedViewModel, ItemViewModel and WelcomeViewModel have no dependencies, yet they
        // still go through the factory kind, so each request still yields a new object.
        BeanDefinition beanDefinition8 = new BeanDefinition<>(rootScope8, Reflection.getOrCreateKotlinClass(GetStartedViewModel.class), null, getStartedFactory, factoryKind, types8);
        FactoryInstanceFactory instanceFactory8 = new FactoryInstanceFactory<>(beanDefinition8);
        $this$module.indexPrimaryType(instanceFactory8);
        new KoinDefinition<>($this$module, instanceFactory8);
        ItemViewModelFactory itemFactory = ItemViewModelFactory.INSTANCE;
        StringQualifier rootScope9 = scopeCompanion.getRootScopeQualifier();
        List types9 = CollectionsKt.emptyList();
        BeanDefinition beanDefinition9 = new BeanDefinition<>(rootScope9, Reflection.getOrCreateKotlinClass(ItemViewModel.class), null, itemFactory, factoryKind, types9);
        FactoryInstanceFactory instanceFactory9 = new FactoryInstanceFactory<>(beanDefinition9);
        $this$module.indexPrimaryType(instanceFactory9);
        new KoinDefinition<>($this$module, instanceFactory9);
        ConfirmViewModelFactory confirmFactory = ConfirmViewModelFactory.INSTANCE;
        StringQualifier rootScope10 = scopeCompanion.getRootScopeQualifier();
        List types10 = CollectionsKt.emptyList();
        BeanDefinition beanDefinition10 = new BeanDefinition<>(rootScope10, Reflection.getOrCreateKotlinClass(ConfirmViewModel.class), null, confirmFactory, factoryKind, types10);
        FactoryInstanceFactory instanceFactory10 = new FactoryInstanceFactory<>(beanDefinition10);
        $this$module.indexPrimaryType(instanceFactory10);
        new KoinDefinition<>($this$module, instanceFactory10);
        CannotSeeCodeViewModelFactory cannotSeeCodeFactory = CannotSeeCodeViewModelFactory.INSTANCE;
        StringQualifier rootScope11 = scopeCompanion.getRootScopeQualifier();
        List types11 = CollectionsKt.emptyList();
        // CannotSeeCodeViewModel and TroubleShootViewModel share four dependencies resolved in the
        // same order; only TroubleShootViewModel also takes NetworkService.
        BeanDefinition beanDefinition11 = new BeanDefinition<>(rootScope11, Reflection.getOrCreateKotlinClass(CannotSeeCodeViewModel.class), null, cannotSeeCodeFactory, factoryKind, types11);
        FactoryInstanceFactory instanceFactory11 = new FactoryInstanceFactory<>(beanDefinition11);
        $this$module.indexPrimaryType(instanceFactory11);
        new KoinDefinition<>($this$module, instanceFactory11);
        TroubleShootViewModelFactory troubleShootFactory = TroubleShootViewModelFactory.INSTANCE;
        StringQualifier rootScope12 = scopeCompanion.getRootScopeQualifier();
        List types12 = CollectionsKt.emptyList();
        BeanDefinition beanDefinition12 = new BeanDefinition<>(rootScope12, Reflection.getOrCreateKotlinClass(TroubleShootViewModel.class), null, troubleShootFactory, factoryKind, types12);
        FactoryInstanceFactory instanceFactory12 = new FactoryInstanceFactory<>(beanDefinition12);
        $this$module.indexPrimaryType(instanceFactory12);
        new KoinDefinition<>($this$module, instanceFactory12);
        SplashViewModelFactory splashFactory = SplashViewModelFactory.INSTANCE;
        StringQualifier rootScope13 = scopeCompanion.getRootScopeQualifier();
        List types13 = CollectionsKt.emptyList();
        BeanDefinition beanDefinition13 = new BeanDefinition<>(rootScope13, Reflection.getOrCreateKotlinClass(SplashViewModel.class), null, splashFactory, factoryKind, types13);
        FactoryInstanceFactory instanceFactory13 = new FactoryInstanceFactory<>(beanDefinition13);
        $this$module.indexPrimaryType(instanceFactory13);
        new KoinDefinition<>($this$module, instanceFactory13);
        ContentViewModelFactory contentFactory = ContentViewModelFactory.INSTANCE;
        StringQualifier rootScope14 = scopeCompanion.getRootScopeQualifier();
        List types14 = CollectionsKt.emptyList();
        BeanDefinition beanDefinition14 = new BeanDefinition<>(rootScope14, Reflection.getOrCreateKotlinClass(ContentViewModel.class), null, contentFactory, factoryKind, types14);
        FactoryInstanceFactory instanceFactory14 = new FactoryInstanceFactory<>(beanDefinition14);
        $this$module.indexPrimaryType(instanceFactory14);
        new KoinDefinition<>($this$module, instanceFactory14);
        WelcomeViewModelFactory welcomeFactory = WelcomeViewModelFactory.INSTANCE;
        StringQualifier rootScope15 = scopeCompanion.getRootScopeQualifier();
        List types15 = CollectionsKt.emptyList();
        BeanDefinition beanDefinition15 = new BeanDefinition<>(rootScope15, Reflection.getOrCreateKotlinClass(WelcomeViewModel.class), null, welcomeFactory, factoryKind, types15);
        FactoryInstanceFactory instanceFactory15 = new FactoryInstanceFactory<>(beanDefinition15);
        $this$module.indexPrimaryType(instanceFactory15);
        new KoinDefinition<>($this$module, instanceFactory15);
        // The help pages' view models: contact us (its buttons depend on being signed in) and find out why.
        Function2<Scope, ParametersHolder, ContactUsViewModel> contactUsFactory = (scope, parameters) ->
                new ContactUsViewModel((UserService) scope.get(Reflection.getOrCreateKotlinClass(UserService.class), null, null));
        // The ContactUsViewModel lambda is inline rather than a named INSTANCE class, but it
        // produces the same definition shape: root scope, no qualifier, factory kind and no
        // secondary types. It ignores its parameters and resolves UserService by class.
        FactoryInstanceFactory contactUsInstance = new FactoryInstanceFactory<>(new BeanDefinition<>(scopeCompanion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(ContactUsViewModel.class), null, contactUsFactory, factoryKind, CollectionsKt.emptyList()));
        $this$module.indexPrimaryType(contactUsInstance);
        new KoinDefinition<>($this$module, contactUsInstance);
        // PairingViewModel is built with no arguments and both lambda parameters are ignored; the
        // key is the PairingViewModel class, whatever the local variable is called.
        Function2<Scope, ParametersHolder, PairingViewModel> findOutWhyFactory = (scope, parameters) -> new PairingViewModel();
        FactoryInstanceFactory findOutWhyInstance = new FactoryInstanceFactory<>(new BeanDefinition<>(scopeCompanion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(PairingViewModel.class), null, findOutWhyFactory, factoryKind, CollectionsKt.emptyList()));
        $this$module.indexPrimaryType(findOutWhyInstance);
        new KoinDefinition<>($this$module, findOutWhyInstance);
        // From here on each definition yields one cached instance per Koin container instead of a
        // new object per request.
        PopCodeCheckServiceFactory popCodeCheckServiceFactory = PopCodeCheckServiceFactory.INSTANCE;
        StringQualifier rootScope16 = scopeCompanion.getRootScopeQualifier();
        Kind singletonKind = Kind.Singleton;
        List types16 = CollectionsKt.emptyList();
        // PopCodeCheckService needs nothing from the scope, so building it cannot fail on a
        // lookup.
        BeanDefinition beanDefinition16 = new BeanDefinition<>(rootScope16, Reflection.getOrCreateKotlinClass(PopCodeCheckService.class), null, popCodeCheckServiceFactory, singletonKind, types16);
        // Singletons use SingleInstanceFactory, while the Factory blocks above use FactoryInstanceFactory. Keep the wrapper
        // paired with the kind.
        SingleInstanceFactory singleInstance = new SingleInstanceFactory<>(beanDefinition16);
        // Indexed under its class, qualifier and root scope like the factories, so any get for
        // PopCodeCheckService reaches this cached instance.
        $this$module.indexPrimaryType(singleInstance);
        // Only singleton blocks take this extra prepareForCreationAtStart() step, and only when get_createdAtStart() is true.
        if ($this$module.get_createdAtStart()) {
            // AppModule creates the module with createdAtStart false, so this call is skipped and
            // the instance is built on first request; with true, Koin would build it eagerly when
            // it starts.
            $this$module.prepareForCreationAtStart(singleInstance);
        }
        // As with the factories, the KoinDefinition result is dropped.
        new KoinDefinition<>($this$module, singleInstance);
        PairingRepositoryFactory pairingRepositoryFactory = PairingRepositoryFactory.INSTANCE;
        StringQualifier rootScope17 = scopeCompanion.getRootScopeQualifier();
        List types17 = CollectionsKt.emptyList();
        // PairingRepository is cached the same way, so every ScreenViewModel gets the same
        // repository object; the repository itself draws on Logger2 and SetupApiService when it is
        // first built.
        BeanDefinition beanDefinition17 = new BeanDefinition<>(rootScope17, Reflection.getOrCreateKotlinClass(PairingRepository.class), null, pairingRepositoryFactory, singletonKind, types17);
        SingleInstanceFactory singleInstance2 = new SingleInstanceFactory<>(beanDefinition17);
        $this$module.indexPrimaryType(singleInstance2);
        // Same eager-creation check as for PopCodeCheckService, and skipped for the same reason:
        // AppModule passes false.
        if ($this$module.get_createdAtStart()) {
            $this$module.prepareForCreationAtStart(singleInstance2);
        }
        new KoinDefinition<>($this$module, singleInstance2);
        NetworkServiceFactory networkServiceFactory = NetworkServiceFactory.INSTANCE;
        StringQualifier rootScope18 = scopeCompanion.getRootScopeQualifier();
        List types18 = CollectionsKt.emptyList();
        // Of the three singletons, only NetworkService needs the Android Context, and because it
        // is cached, that context lookup happens once.
        BeanDefinition beanDefinition18 = new BeanDefinition<>(rootScope18, Reflection.getOrCreateKotlinClass(NetworkService.class), null, networkServiceFactory, singletonKind, types18);
        SingleInstanceFactory singleInstance3 = new SingleInstanceFactory<>(beanDefinition18);
        $this$module.indexPrimaryType(singleInstance3);
        if ($this$module.get_createdAtStart()) {
            $this$module.prepareForCreationAtStart(singleInstance3);
        }
        new KoinDefinition<>($this$module, singleInstance3);
    }

    /**
     * ModuleDSLKt.module calls this once with the Module it has just created, before returning
     * that Module to AppModule.
     */
    @Override
    public Object invoke(Object obj) {
        // Any argument that is not a Module fails here with a ClassCastException before any
        // definition is registered.
        declareDefinitions((Module) obj);
        // Unit is the Kotlin no-value result that a Function1 declaration must still return.
        return Unit.INSTANCE;
    }
}
