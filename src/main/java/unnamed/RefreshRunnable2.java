package unnamed;

class RefreshRunnable2 implements Runnable
{
	final MenuHideListener owner;

	RefreshRunnable2(MenuHideListener owner)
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
