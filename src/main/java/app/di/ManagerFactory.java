package app.di;

import app.analytics.Logger2;

import app.cms.CmsService;

import app.cms.ContentService;

import app.device.UserPreferences;

import wj.p_2;

import xj.h0_2;
import xj.o_2;
import xj.q_2;

final class ManagerFactory extends q_2<CmsService> implements p_2<xo.a_2, uo.a_2, CmsService> {
    public static final ManagerFactory INSTANCE = new ManagerFactory();

    ManagerFactory() {
        super(2);
    }

    /**
     * Builds CmsService from three lookups on scope. Each cast throws ClassCastException on a
     * wrong type. Arguments go in the order ContentService, Logger2, UserPreferences.
     */
    @Override
    public final CmsService C0(xo.a_2 scope, uo.a_2 it) {
        o_2.f(scope, "$this$single");
        o_2.f(it, "it");
        Object e = scope.e(h0_2.b(ContentService.class), null, null);
        app.cms.ContentService contentService = (ContentService) e;

        Object e2 = scope.e(h0_2.b(Logger2.class), null, null);
        app.analytics.Logger2 logger2 = (Logger2) e2;

        Object e3 = scope.e(h0_2.b(app.device.UserPreferences.class), null, null);
        app.device.UserPreferences prefs = (UserPreferences) e3;

        return new CmsService(contentService, logger2, prefs);
    }
}
