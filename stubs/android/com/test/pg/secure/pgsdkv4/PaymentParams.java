// Stand-in for com.test.pg.secure.pgsdkv4.PaymentParams (payment gateway SDK), not the vendor's code.
// Holds what the app sets; the stand-in gateway only reads the order id and the amount back.
package com.test.pg.secure.pgsdkv4;

public class PaymentParams {

    String apiKey, name, email, phone, orderId, amount, currency, description;
    String addressLine1, addressLine2, city, state, zipCode, country;
    String returnUrl, mode, udf1, udf2, udf3, udf4, udf5;

    public void setAPiKey(String apiKey) { this.apiKey = apiKey; }

    public void setName(String name) { this.name = name; }

    public void setEmail(String email) { this.email = email; }

    public void setPhone(String phone) { this.phone = phone; }

    public void setOrderId(String orderId) { this.orderId = orderId; }

    public void setAmount(String amount) { this.amount = amount; }

    public void setCurrency(String currency) { this.currency = currency; }

    public void setDescription(String description) { this.description = description; }

    public void setAddressLine1(String addressLine1) { this.addressLine1 = addressLine1; }

    public void setAddressLine2(String addressLine2) { this.addressLine2 = addressLine2; }

    public void setCity(String city) { this.city = city; }

    public void setState(String state) { this.state = state; }

    public void setZipCode(String zipCode) { this.zipCode = zipCode; }

    public void setCountry(String country) { this.country = country; }

    public void setReturnUrl(String returnUrl) { this.returnUrl = returnUrl; }

    public void setMode(String mode) { this.mode = mode; }

    public void setUdf1(String udf1) { this.udf1 = udf1; }

    public void setUdf2(String udf2) { this.udf2 = udf2; }

    public void setUdf3(String udf3) { this.udf3 = udf3; }

    public void setUdf4(String udf4) { this.udf4 = udf4; }

    public void setUdf5(String udf5) { this.udf5 = udf5; }
}
