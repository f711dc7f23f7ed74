/*
 * An immutable product line item with seven required values, built through the nested Builder.
 * Builder collects values through chained setters or by copying an existing Product, and build()
 * rejects any property still null before calling the private constructor. Because of that check,
 * every instance holds seven non-null references. equals, hashCode and toString read these fields
 * directly without null guards.
 */
package com.dranotix.voltron.datamodel.query;

public final class AutoValue_GoogleAnalyticsQuery_Product extends GoogleAnalyticsQuery.Product {

  /**
   * Public final fields, all non-null once build() returns; equals and hashCode dereference each
   * one without a null check.
   */
  public final String productName;
  public final String productID;
  public final Double unitPrice;
  public final Integer quantity;
  public final String majorCategory;
  public final String ticketType;
  public final Double fees;

  /**
   * Private, so Builder.build() is the only way to create an instance, and it runs only after the
   * null checks pass.
   */
  private AutoValue_GoogleAnalyticsQuery_Product(
      String productName,
      String productID,
      Double unitPrice,
      Integer quantity,
      String majorCategory,
      String ticketType,
      Double fees) {
    this.productName = productName;
    this.productID = productID;
    this.unitPrice = unitPrice;
    this.quantity = quantity;
    this.majorCategory = majorCategory;
    this.ticketType = ticketType;
    this.fees = fees;
  }

  @Override
  public String productName() {
    return productName;
  }

  @Override
  public String productID() {
    return productID;
  }

  @Override
  public Double unitPrice() {
    return unitPrice;
  }

  @Override
  public Integer quantity() {
    return quantity;
  }

  @Override
  public String majorCategory() {
    return majorCategory;
  }

  @Override
  public String ticketType() {
    return ticketType;
  }

  @Override
  public Double fees() {
    return fees;
  }

  @Override
  public String toString() {
    // Produces text such as Product{productName=A, productID=B, unitPrice=10.0, quantity=2,
    // majorCategory=C, ticketType=D, fees=1.5}, with fields in declaration order.
    return "Product{"
        + "productName=" + productName + ", "
        + "productID=" + productID + ", "
        + "unitPrice=" + unitPrice + ", "
        + "quantity=" + quantity + ", "
        + "majorCategory=" + majorCategory + ", "
        + "ticketType=" + ticketType + ", "
        + "fees=" + fees
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Accepts any Product subclass and compares through its accessors, so equality depends on
    // values and not on the concrete class.
    if (o instanceof GoogleAnalyticsQuery.Product) {
      GoogleAnalyticsQuery.Product that = (GoogleAnalyticsQuery.Product) o;
      // Dereferences each of this object's fields without a guard, which relies on the non-null
      // invariant that build() enforces.
      return (this.productName.equals(that.productName()))
           && (this.productID.equals(that.productID()))
           && (this.unitPrice.equals(that.unitPrice()))
           && (this.quantity.equals(that.quantity()))
           && (this.majorCategory.equals(that.majorCategory()))
           && (this.ticketType.equals(that.ticketType()))
           && (this.fees.equals(that.fees()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Starts at 1, then for each field in declaration order multiplies by 1000003 and XORs in that
    // field's hash. The result therefore depends on field order; reordering these steps changes
    // every hash.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= productName.hashCode();
    h$ *= 1000003;
    h$ ^= productID.hashCode();
    h$ *= 1000003;
    h$ ^= unitPrice.hashCode();
    h$ *= 1000003;
    h$ ^= quantity.hashCode();
    h$ *= 1000003;
    h$ ^= majorCategory.hashCode();
    h$ *= 1000003;
    h$ ^= ticketType.hashCode();
    h$ *= 1000003;
    h$ ^= fees.hashCode();
    return h$;
  }

  /**
   * A mutable builder whose fields start null. Each setter returns this so calls can be chained,
   * and nothing is checked until build().
   */
  public static final class Builder extends GoogleAnalyticsQuery.Product.Builder {
    public String productName;
    public String productID;
    public Double unitPrice;
    public Integer quantity;
    public String majorCategory;
    public String ticketType;
    public Double fees;
    public Builder() {
    }
    /**
     * Copies all seven values from an existing Product so one or two can be changed before calling
     * build() again.
     */
    public Builder(GoogleAnalyticsQuery.Product source) {
      this.productName = source.productName();
      this.productID = source.productID();
      this.unitPrice = source.unitPrice();
      this.quantity = source.quantity();
      this.majorCategory = source.majorCategory();
      this.ticketType = source.ticketType();
      this.fees = source.fees();
    }
    @Override
    public GoogleAnalyticsQuery.Product.Builder setProductName(String productName) {
      this.productName = productName;
      return this;
    }
    @Override
    public GoogleAnalyticsQuery.Product.Builder setProductID(String productID) {
      this.productID = productID;
      return this;
    }
    @Override
    public GoogleAnalyticsQuery.Product.Builder setUnitPrice(Double unitPrice) {
      this.unitPrice = unitPrice;
      return this;
    }
    @Override
    public GoogleAnalyticsQuery.Product.Builder setQuantity(Integer quantity) {
      this.quantity = quantity;
      return this;
    }
    @Override
    public GoogleAnalyticsQuery.Product.Builder setMajorCategory(String majorCategory) {
      this.majorCategory = majorCategory;
      return this;
    }
    @Override
    public GoogleAnalyticsQuery.Product.Builder setTicketType(String ticketType) {
      this.ticketType = ticketType;
      return this;
    }
    @Override
    public GoogleAnalyticsQuery.Product.Builder setFees(Double fees) {
      this.fees = fees;
      return this;
    }
    @Override
    public GoogleAnalyticsQuery.Product build() {
      // Names every unset property in a single pass. If only productID and fees are null, the
      // message is "Missing required properties: productID fees".
      String missing = "";
      if (this.productName == null) {
        missing += " productName";
      }
      if (this.productID == null) {
        missing += " productID";
      }
      if (this.unitPrice == null) {
        missing += " unitPrice";
      }
      if (this.quantity == null) {
        missing += " quantity";
      }
      if (this.majorCategory == null) {
        missing += " majorCategory";
      }
      if (this.ticketType == null) {
        missing += " ticketType";
      }
      if (this.fees == null) {
        missing += " fees";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // By this point all seven values are non-null.
      return new AutoValue_GoogleAnalyticsQuery_Product(
          this.productName,
          this.productID,
          this.unitPrice,
          this.quantity,
          this.majorCategory,
          this.ticketType,
          this.fees);
    }
  }

}
