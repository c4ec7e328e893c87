/*
 * Serves the CMS right-button lists to the UI and forwards player settings to the config emitter
 * as a pending-config event. The logger and tag are only exposed through getters; none of this
 * class's own methods use them.
 */
package app.ambientlight;

import androidx.lifecycle.ViewModel;

import app.analytics.Logger2;
import app.cms.CmsService;

import com.torvovik.yoto.datamodels.RightButtonList;
import com.torvovik.yoto.playersettings.PlayerSettingsEvent;
import com.torvovik.yoto.playersettings.PlayerSettingsState;

import app.playerconfig.ConfigEmitter;

import java.util.List;

/**
 * View model that passes player settings on to the config emitter.
 */
public final class DayNightViewModel extends ViewModel {

    private final Logger2 logger;
    private final ConfigEmitter configEmitter;
    private final CmsService cmsService;
    private final String tag;

    public DayNightViewModel(Logger2 logger, ConfigEmitter configEmitter, CmsService cmsService) {
        this.logger = logger;
        this.configEmitter = configEmitter;
        this.cmsService = cmsService;
        this.tag = "DayNightViewModel";
    }

    public final Logger2 getLogger() { return this.logger; }
    public final ConfigEmitter getConfigEmitter() { return this.configEmitter; }
    public final String getTag() { return this.tag; }

    public final List<RightButtonList> getRightButtons() {
        // The result of getValue() is cast without a check. Elements are not checked to be
        // RightButtonList here.
        return (List) this.cmsService.getRightButtonLists().getValue();
    }

    public final void submitPlayerSettings(PlayerSettingsState state) {
        // A null state is dropped with no event emitted.
        if (state == null) { return; }
        // The state is wrapped in a ConfigPending event and then handed to the emitter.
        this.configEmitter.emit(new PlayerSettingsEvent.ConfigPending(state));
    }
}
