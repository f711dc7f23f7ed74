/*
 * Holds resale posting price limits and policy lists in one lazily created instance that the whole
 * process shares. setArchticsPricing and setHostPricing walk a policy list and copy each non-null
 * amount string into the matching field. Later entries overwrite earlier ones, and a missing
 * amount leaves the previous value in place. setArchticsPricesGuidance does the same for the
 * market sell price, and the raw policy lists are stored separately through their own setters.
 * Nothing here clears a field, so values from an earlier load stay until a later setter overwrites
 * them.
 */
package com.dranotix.tickets.resale.posting;

import com.dranotix.tickets.resale.ResalePostingPrice;
import com.dranotix.tickets.resale.TmxResalePostingPolicyArchticsResponseBody;
import com.dranotix.tickets.resale.TmxResalePostingPolicyHostResponseBody;

import java.util.List;

public class PostingPolicyCache {

    /**
     * getInstance creates this lazily. Because it is public and non-final, other code can also
     * replace it or set it to null, after which getInstance builds a fresh, empty cache.
     */
    public static PostingPolicyCache mPostingPolicyCache = null;

    /**
     * Amounts are kept as the strings received, with no parsing and no check that minimum is below
     * maximum. Each stays null until a setter sees a non-null amount for it.
     */
    public String mMinPrice;
    public String mMaxPrice;
    public String mMinListingPrice;
    public String mMaxListingPrice;
    public String mFixedPriceListing;
    public String mPriceGuidance;

    /**
     * The pricing setters never touch this flag; only setIsDirty changes it.
     */
    public boolean mIsDirty;

    /**
     * Stored by reference in setArchticsPostingPolicy and returned as is. It is independent of the
     * price fields, which only setArchticsPricing and setHostPricing fill.
     */
    public List<TmxResalePostingPolicyArchticsResponseBody.ArchticsPostingPolicy> mTmxResalePostingPolicyArchticsResponseBody;
    public List<TmxResalePostingPolicyHostResponseBody.HostPostingPolicy> mTmxResalePostingPolicyHostResponseBody;

    /**
     * Synchronized so that two threads calling at the same moment cannot each create an instance.
     * Reads and writes of the fields themselves are not synchronized.
     */
    public static synchronized PostingPolicyCache getInstance() {
        if (mPostingPolicyCache == null) {
            mPostingPolicyCache = new PostingPolicyCache();
        }
        return mPostingPolicyCache;
    }

    /**
     * The last non-null value wins for each field. With two policies whose minimum amounts are
     * "10" then null, mMinPrice ends as "10"; with "10" then "20" it ends as "20". An empty list
     * changes nothing, and a null list throws NullPointerException when the loop starts.
     */
    public void setArchticsPricing(List<TmxResalePostingPolicyArchticsResponseBody.ArchticsPostingPolicy> value) {
        for (TmxResalePostingPolicyArchticsResponseBody.ArchticsPostingPolicy policyArchtics : value) {
            // An entry without a posting policy is skipped entirely, so none of the five fields
            // change for it.
            if (policyArchtics.mPostingPolicy != null) {
                ResalePostingPrice minPrice = policyArchtics.mPostingPolicy.mMinimumPrice;
                if (minPrice != null) {
                    String amount = minPrice.mAmount;
                    if (amount != null) {
                        this.mMinPrice = amount;
                    }
                }
                ResalePostingPrice maxPrice = policyArchtics.mPostingPolicy.mMaximumPrice;
                if (maxPrice != null) {
                    String amount = maxPrice.mAmount;
                    if (amount != null) {
                        this.mMaxPrice = amount;
                    }
                }
                ResalePostingPrice minListingPrice = policyArchtics.mPostingPolicy.mMinimumListingPrice;
                if (minListingPrice != null) {
                    String amount = minListingPrice.mAmount;
                    if (amount != null) {
                        this.mMinListingPrice = amount;
                    }
                }
                ResalePostingPrice maxListingPrice = policyArchtics.mPostingPolicy.mMaximumListingPrice;
                if (maxListingPrice != null) {
                    String amount = maxListingPrice.mAmount;
                    if (amount != null) {
                        this.mMaxListingPrice = amount;
                    }
                }
                ResalePostingPrice fixPrice = policyArchtics.mPostingPolicy.mFixedListingPrice;
                if (fixPrice != null) {
                    String amount = fixPrice.mAmount;
                    if (amount != null) {
                        this.mFixedPriceListing = amount;
                    }
                }
            }
        }
    }

    /**
     * Follows the same rules as setArchticsPricing but reads host policies. Both methods write the
     * same fields, so for each field the method that runs last and supplies a value decides it.
     */
    public void setHostPricing(List<TmxResalePostingPolicyHostResponseBody.HostPostingPolicy> value) {
        for (TmxResalePostingPolicyHostResponseBody.HostPostingPolicy hostPolicy : value) {
            if (hostPolicy.mPostingPolicy != null) {
                ResalePostingPrice minPrice = hostPolicy.mPostingPolicy.mMinimumPrice;
                if (minPrice != null) {
                    String amount = minPrice.mAmount;
                    if (amount != null) {
                        this.mMinPrice = amount;
                    }
                }
                ResalePostingPrice maxPrice = hostPolicy.mPostingPolicy.mMaximumPrice;
                if (maxPrice != null) {
                    String amount = maxPrice.mAmount;
                    if (amount != null) {
                        this.mMaxPrice = amount;
                    }
                }
                ResalePostingPrice minListingPrice = hostPolicy.mPostingPolicy.mMinimumListingPrice;
                if (minListingPrice != null) {
                    String amount = minListingPrice.mAmount;
                    if (amount != null) {
                        this.mMinListingPrice = amount;
                    }
                }
                ResalePostingPrice maxListingPrice = hostPolicy.mPostingPolicy.mMaximumListingPrice;
                if (maxListingPrice != null) {
                    String amount = maxListingPrice.mAmount;
                    if (amount != null) {
                        this.mMaxListingPrice = amount;
                    }
                }
                ResalePostingPrice fixPrice = hostPolicy.mPostingPolicy.mFixedListingPrice;
                if (fixPrice != null) {
                    String amount = fixPrice.mAmount;
                    if (amount != null) {
                        this.mFixedPriceListing = amount;
                    }
                }
            }
        }
    }

    /**
     * Unlike the pricing setters, this does not check the amount for null. A market sell price
     * whose amount is null still overwrites mPriceGuidance, so guidance can fall back to null. The
     * last entry that has a market sell price decides the result.
     */
    public void setArchticsPricesGuidance(List<TmxResalePostingPolicyArchticsResponseBody.ArchticsPostingPolicy> value) {
        for (TmxResalePostingPolicyArchticsResponseBody.ArchticsPostingPolicy policyArchtics : value) {
            ResalePostingPrice marketSellPrice = policyArchtics.mMarketSellPrice;
            if (marketSellPrice != null) {
                this.mPriceGuidance = marketSellPrice.mAmount;
            }
        }
    }

    public String getFixedPriceListing() {
        return mFixedPriceListing;
    }

    public boolean getIsDirty() {
        return mIsDirty;
    }

    public String getMaxListingPrice() {
        return mMaxListingPrice;
    }

    public String getMaxPrice() {
        return mMaxPrice;
    }

    public String getMinListingPrice() {
        return mMinListingPrice;
    }

    public String getMinPrice() {
        return mMinPrice;
    }

    public List<TmxResalePostingPolicyArchticsResponseBody.ArchticsPostingPolicy> getPostingPolicyArchtics() {
        return mTmxResalePostingPolicyArchticsResponseBody;
    }

    public List<TmxResalePostingPolicyHostResponseBody.HostPostingPolicy> getPostingPolicyHost() {
        return mTmxResalePostingPolicyHostResponseBody;
    }

    public String getPriceGuidance() {
        return mPriceGuidance;
    }

    /**
     * Keeps the caller's list reference, so later changes to that list show through
     * getPostingPolicyArchtics.
     */
    public void setArchticsPostingPolicy(List<TmxResalePostingPolicyArchticsResponseBody.ArchticsPostingPolicy> postingPolicyArchticsResponseBody) {
        this.mTmxResalePostingPolicyArchticsResponseBody = postingPolicyArchticsResponseBody;
    }

    public void setHostPostingPolicy(List<TmxResalePostingPolicyHostResponseBody.HostPostingPolicy> postingPolicyHostResponseBody) {
        this.mTmxResalePostingPolicyHostResponseBody = postingPolicyHostResponseBody;
    }

    public void setIsDirty(boolean isDirty) {
        this.mIsDirty = isDirty;
    }
}
