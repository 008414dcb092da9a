/*
 * Runnable that closes the menu of the listener's owner and then marks that owner collapsed.
 */
package unnamed;

class CloseMenuRunnable implements Runnable
{
	final MenuHideListener owner;

	CloseMenuRunnable(MenuHideListener owner)
	{
		this.owner = owner;
	}

	@Override
	public void run()
	{
		owner.owner.closeMenu();
		owner.owner.setExpanded(false);
	}
}
