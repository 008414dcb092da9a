/*
 * Filter that marks itself as depending on location. It enables saving as a template when
 * SaveAsTemplateOperation allows it for the binding context's location in the given transaction.
 */
package unnamed;

import com.fensalix.db.Transaction;

class SaveAsTemplateFilter extends BaseFilter
{
	final SaveAsTemplateAction	owner;
	
	SaveAsTemplateFilter( SaveAsTemplateAction saveasentrytemplateaction )
	{
		super();
		owner = saveasentrytemplateaction;
	}
	
	@Override
	public void configure( FilterOptions filteroptions )
	{
		filteroptions.dependsOnLocation = true;
	}
	
	@Override
	protected boolean execute( BindingContext syncoptions, Transaction transaction )
	{
		return SaveAsTemplateOperation.canSaveAsTemplate( syncoptions.location, transaction );
	}
}
