/*
 * Keeps a checkbox command's checked flag in step with "checked" setting changes, and re-registers
 * the command under its label only when the flag really changes.
 */
package unnamed;

class CheckedStateListener implements PropertyListener {
    final CheckboxCommand owner;

    CheckedStateListener(CheckboxCommand owner){
        this.owner = owner;
    }

    @Override
    public void onEvent(SettingChangedEvent event){
        if (event.getKey() == "checked"){
            boolean checked = (Boolean)event.getValue();
            if (owner.checked != checked){
                owner.checked = checked;
                owner.controller.registerCommand(owner,owner.label);
            }
        }
    }

}
