/*
 * Action that asks the controller to show the offer, with enablement decided by a
 * MarketingOfferPolicy.
 */
package unnamed;

public class ShowMarketingOfferAction extends ActionBase {

	public ShowMarketingOfferAction() {
	}

	@Override
	public void execute(ExecutionTrigger holder) {
		controller.showOffer();
	}

	@Override
	protected EnablementPolicy createEnabledFilter() {
		return new MarketingOfferPolicy(this);
	}

}
