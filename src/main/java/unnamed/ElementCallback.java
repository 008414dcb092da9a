/*
 * Single-method callback that receives one LicenseStatus value per call.
 */
package unnamed;

public interface ElementCallback {
  void accept(LicenseStatus element);
}
