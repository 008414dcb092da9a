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
	protected boolean execute( SyncOptions syncoptions, Transaction transaction )
	{
		return SaveAsTemplateOperation.canSaveAsTemplate( syncoptions.root, transaction );
	}
}
