package app.di;

import java.util.List;

import app.cms.ContentService;

import app.cms.CmsService;

import kj.a0_2;

import lj.r_2;

import oo.d_2;

import ro.e_2;

import wj.l_2;

import wo.c_2;

import xj.h0_2;
import xj.o_2;
import xj.q_2;

/**
 * Registers ContentService and then CmsService with the receiver module. Both use the Singleton
 * kind and no qualifier. m only forwards to registerDefinitions.
 */
final class ModuleDefinition extends q_2 implements l_2 {
    public static final ModuleDefinition INSTANCE = new ModuleDefinition();

    ModuleDefinition() {
        super(1);
    }

    public final void registerDefinitions(to.a_2 receiver) {
        o_2.f(receiver, "$this$module");
        RepositoryFactory repositoryFactory = RepositoryFactory.INSTANCE;
        c_2.a_2 platform = c_2.e;
        vo.c_2 scope = platform.a();
        d_2 kind = d_2.Singleton;
        List list = r_2.j();
        oo.a_2 beanDefinition = new oo.a_2<>(scope, h0_2.b(ContentService.class), null, repositoryFactory, kind, list);
        e_2 singleInstance = new e_2<>(beanDefinition);
        receiver.f(singleInstance);
        // receiver.g runs only when receiver.e() is true, after receiver.f has already taken the
        // definition.
        if (receiver.e()) {
            receiver.g(singleInstance);
        }
        new oo.e_2<>(receiver, singleInstance);
        // CmsService comes second. Its factory asks scope for ContentService, the type registered
        // just above.
        ManagerFactory managerFactory = ManagerFactory.INSTANCE;
        vo.c_2 scope1 = platform.a();
        List list1 = r_2.j();
        oo.a_2 beanDefinition1 = new oo.a_2<>(scope1, h0_2.b(CmsService.class), null, managerFactory, kind, list1);
        e_2 singleInstance1 = new e_2<>(beanDefinition1);
        receiver.f(singleInstance1);
        if (receiver.e()) {
            receiver.g(singleInstance1);
        }
        new oo.e_2<>(receiver, singleInstance1);
    }

    @Override
    public Object m(Object obj) {
        registerDefinitions((to.a_2) obj);
        return a0_2.a;
    }
}
