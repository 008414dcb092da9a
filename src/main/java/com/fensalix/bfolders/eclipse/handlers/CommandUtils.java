package com.fensalix.bfolders.eclipse.handlers;

import org.eclipse.core.commands.Command;
import org.eclipse.core.commands.ParameterizedCommand;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.commands.ICommandService;
import org.eclipse.ui.handlers.IHandlerService;
import org.eclipse.ui.services.IServiceLocator;

import unnamed.WorkbenchController;

/**
 * Utilities related to commands
 */
public class CommandUtils {
  
  /**
   * Executes command by id. Command may have no parameters
   * @param commandId
   */
  public static void executeCommandById(String commandId) {
    
    // get active window, if no active window return
    final IServiceLocator workbenchWindow = PlatformUI.getWorkbench()
        .getActiveWorkbenchWindow();
    // Each missing window or service ends the call silently, and no error is reported.
    if (workbenchWindow == null) {
      return;
    }

    // get handler service, if no handler service return
    final IHandlerService handlerService = (IHandlerService) workbenchWindow
        .getService(IHandlerService.class);
    if (handlerService == null) {
      return;
    }

    // get command service, if no command service return
    final ICommandService commandService = (ICommandService) workbenchWindow
        .getService(ICommandService.class);
    if (commandService == null) {
      return;
    }
    
    // get command by id
    Command command = commandService.getCommand(commandId);
    
    // create command
    ParameterizedCommand parameterizedCommand = new ParameterizedCommand(command, null);
    // Passing null parameters means the command is built without parameter values.
    parameterizedCommand = ParameterizedCommand.generateCommand(command, null);
    
    // execute command
    try {
      // Any failure, such as an undefined, disabled or unhandled command, goes to the controller's
      // error report instead of propagating.
      handlerService.executeCommand(parameterizedCommand, null);
    } catch (Exception e) {
      WorkbenchController.getInstance4().reportError(e);
    }
  }
  
}
