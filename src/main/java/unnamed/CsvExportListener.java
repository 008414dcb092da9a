/*
 * When an answer arrives, the answer object is ignored and a save dialog opens for
 * ExportDataOperation, filtered to *.csv and defaulting to a timestamped file name.
 */
package unnamed;

class CsvExportListener implements com.fensalix.bfolders.base.AnswerListener {
  final ExportDataAction owner;

  CsvExportListener(ExportDataAction owner) {
    this.owner = owner;
  }

  @Override
  public void accept(Object object) {
    String fileName=owner.controller.timestampName()+".csv";
    owner.controller.showChoicesWithDefault(new String[]{"*.csv"},ExportDataOperation.class.getName(),fileName);
  }
};
