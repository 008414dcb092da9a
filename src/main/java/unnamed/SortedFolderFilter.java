/*
 * Location-dependent filter that declares the jla:sb folder property and matches only when
 * FolderQueries reports a root for the current location.
 */
package unnamed;

import com.fensalix.bfolders.base.FolderQueries;
import com.fensalix.db.Transaction;

class SortedFolderFilter extends BaseFilter {

    @Override
    public void configure( FilterOptions options ) {
        options.dependsOnLocation = true;
        options.folderProperties = new String[]{"jla:sb"};
    }

    @Override
    public boolean execute( BindingContext options, Transaction tx ) {
        return FolderQueries.hasRoot( options.location, tx );
    }

}
