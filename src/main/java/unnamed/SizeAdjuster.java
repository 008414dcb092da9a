/*
 * Moves the stored font level one step up, one step down, or back to the default, depending on the
 * SizeAction given at construction. The level is read from settings as a string, mapped through
 * FontLevel to a number, and kept between the LEVEL_0 and LEVEL_5 values. Only a changed level is
 * written back as a string and saved.
 */
package unnamed;

import com.fensalix.bfolders.base.FontLevel;
import com.fensalix.bfolders.base.SettingsBase;
import com.fensalix.bfolders.base.SizeAction;

public class SizeAdjuster implements Runnable {
    private SizeAction action;
    private SettingsBase settings;

    public SizeAdjuster(SizeAction action) {
        this.action = action;
        this.settings = SettingsBase.getInstance();
    }

    @Override
    public void run() {
        switch(this.action) {
            case INCREASE_SIZE:
                this.increaseSize();
                break;
            case DECREASE_SIZE:
                this.decreaseSize();
                break;
            case USE_DEFAULT_SIZE:
                this.useDefaultSize();
        }

    }

    private void increaseSize() {
        int level = FontLevel.fromPath(this.settings.getFontLevel()).getValue();
        // At the LEVEL_5 value nothing is written. Below it, the level rises by exactly one.
        if (level < FontLevel.LEVEL_5.getValue()) {
            ++level;
            this.setSize(level);
        }

    }

    private void decreaseSize() {
        int level = FontLevel.fromPath(this.settings.getFontLevel()).getValue();
        if (level > FontLevel.LEVEL_0.getValue()) {
            --level;
            this.setSize(level);
        }

    }

    private void useDefaultSize() {
        int level = FontLevel.fromPath(this.settings.getFontLevel()).getValue();
        // An unchanged level skips the reload and save entirely.
        if (level != FontLevel.LEVEL_0.getValue()) {
            this.setSize(FontLevel.LEVEL_0.getValue());
        }

    }

    private void setSize(int level) {
        // Reloads the stored settings first, so the save writes the current stored values with
        // only the font level replaced.
        this.settings.reload();
        this.settings.setFontLevel(String.valueOf(level));
        this.settings.save();
    }
}
