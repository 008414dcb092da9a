package unnamed;

/**
 * Enables the offer command while an offer is available.
 */
class MarketingOfferPolicy extends LocationFilter {
	final ShowMarketingOfferAction owner;

	MarketingOfferPolicy(ShowMarketingOfferAction owner) {
		this.owner = owner;
	}

	@Override
	public boolean matchesItem(SelectionState state) {
		// Ignores the location and depends only on whether an offer exists right now.
		return MarketingOffers.getOffer() != null;
	}
}
