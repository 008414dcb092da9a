package unnamed;

import com.fensalix.db.Transaction;

class EntryMatchFilter extends BaseFilter
{
	final SaveAsTemplateAction	owner;
	
	EntryMatchFilter( SaveAsTemplateAction saveasentrytemplateaction )
	{
		super();
		owner = saveasentrytemplateaction;
	}
	
	@Override
	public void configure( FilterOptions filteroptions )
	{
		filteroptions.wholeWord = true;
	}
	
	@Override
	protected boolean execute( BindingContext syncoptions, Transaction transaction )
	{
		return SaveAsTemplateOperation.canSaveAsTemplate( syncoptions.location, transaction );
	}
}
