/*
 * Re-registers the owning command with the base controller under a fixed id whenever a
 * setting-changed event with the key "label" arrives.
 */
package unnamed;

import com.fensalix.bfolders.base.BaseController;

class LabelEventListener implements PropertyListener {

    final LabelledCommand owner;

    LabelEventListener(LabelledCommand owner) {
        this.owner = owner;
    }

    @Override
    public void onEvent(SettingChangedEvent event) {
        if (event.getKey() == "label")
            BaseController.getInstance().registerCommand(this.owner, "com.fensalix.bfolders.default");
    }
}
