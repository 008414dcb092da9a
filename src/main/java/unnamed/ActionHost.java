package unnamed;

/* Owner of ForwardingCallback, RunActionCallback and RunCallbackTask. */
interface ActionHost {

	public void performAction();

}
