package unnamed;

class CsvExportListener implements com.fensalix.bfolders.base.Listener2 {
  final ExportOptionsPage owner;

  CsvExportListener(ExportOptionsPage owner) {
    this.owner = owner;
  }

  @Override
  public void accept(Object object) {
    String fileName=owner.exportWizard.getDefaultFileName()+".csv";
    owner.exportWizard.setExportSettings(new String[]{"*.csv"},fileName,ExportDataOperation.class.getName());
  }
};
