/*
 * Base class for file system shell commands that share a shell object and its remote file service.
 * Subclasses put their work in execute0. execute runs it and, for service failures other than
 * not-found, duplicate and permission errors, prints hints about the force and recursive options
 * before rethrowing. setCommandLine must be called before execute, because those hints read the
 * parsed arguments. The helpers test existence and file or folder type, remotely or on the shell's
 * local file service, by describing a path and treating an unknown resource as false.
 */
package oracle.cloud.paas.client.cli.command.common.fs;

import oracle.cloud.paas.client.ClientConstants;
import oracle.cloudlogic.javaservice.common.api.exception.DuplicateResourceException;
import oracle.cloudlogic.javaservice.common.api.exception.ResourcePermissionException;
import oracle.cloudlogic.javaservice.common.api.exception.ServiceException;
import oracle.cloudlogic.javaservice.common.api.exception.UnknownResourceException;
import oracle.cloudlogic.javaservice.common.api.service.resource.fileaccess.FileAccessShellService;
import oracle.cloudlogic.javaservice.common.clibase.CommandLine;
import oracle.cloudlogic.javaservice.common.clibase.CommandLineArg;
import oracle.cloudlogic.javaservice.common.clibase.exception.CliException;
import oracle.cloudlogic.javaservice.common.clibase.executor.CliExecutor;
import oracle.cloudlogic.javaservice.common.clibase.util.logger.Logger;
import oracle.cloudlogic.javaservice.types.FilePathType;
import oracle.cloudlogic.javaservice.types.FolderPathType;

/**
 * Abstract command executor acting as a convenience class for FS shell
 * commands.
 */
public abstract class FSBaseCommandExecutor implements CliExecutor, ClientConstants {
    
    /** outer object */
    protected FSShell shell;
    
    /**
     * The file service reference is taken from the shell once, at construction, so fs keeps that
     * object even if the shell later returns a different one.
     */
    public FSBaseCommandExecutor(FSShell fs_){
        shell= fs_;
        fs = shell.getFs();
    }
    
    /**
     * The file system served by the shell.
     */
    protected FileAccessShellService fs= null;

    protected CommandLine command = null;

    /**
     * Does nothing, so a subclass without an override accepts its arguments unchecked here.
     */
    @Override
    public void validate() throws CliException {

    }

    private boolean canForceBeTried() {
        return canArgBeTried("force");
    }
    
    private boolean canRecurseBeTried() {
        return canArgBeTried("recursive");
    }
    
    /**
     * True only when the command defines the argument and its value is currently false, so a hint
     * to add it makes sense; with -force already set, canArgBeTried("force") returns false.
     */
    private boolean canArgBeTried(String boolArg) {
        CommandLineArg arg = command.getArgs().get(boolArg);
        if (arg == null) return false;
        return !command.getValueAsBoolean(boolArg);
    }
    
    abstract public void execute0() throws Exception;
    
    @Override
    public void execute() throws Exception {
        try{
            execute0();
            return;
        }catch(UnknownResourceException notFound){
            throw notFound;
        }catch(DuplicateResourceException duplicate){
            throw duplicate;
        }catch(ResourcePermissionException permission){
            throw permission;
        }catch(ServiceException serviceException){
            // Both hints can appear for one failure when the command accepts both options and
            // neither was given.
            if (canForceBeTried()) {
                Logger.getDEFAULT().printlnTip ("The option -force might help.");
            }
            
            if (canRecurseBeTried()) {
                Logger.getDEFAULT().printlnTip ("The option -recursive might help.");
            }
            throw serviceException;
        }
    }

    @Override
    public void setCommandLine(final CommandLine command_) {
        command = command_;
    }

    /**
     * Any ServiceException other than UnknownResourceException still propagates, so false means
     * only that the path was not found.
     */
    protected boolean exists(final String path_) throws ServiceException{
        try{
            fs.describe(path_);
            return true;
        }catch(UnknownResourceException notFound){
            return false;
        }
    };

    protected boolean existLocal(final String path_) throws ServiceException{
        try{
            shell.getLocalfs().describe(path_);
            return true;
        }catch(UnknownResourceException notFound){
            return false;
        }
    };
    
    protected boolean isLocalDir(final String path_) throws ServiceException{
        try{
            // The result depends on the runtime class of the description: FolderPathType or a
            // subclass gives true, while a file or a missing path gives false.
            return (FolderPathType.class.isAssignableFrom(
                     shell.getLocalfs().describe(path_).getClass() ) );
        }catch(UnknownResourceException notFound){
            return false;
        }
    };

    protected boolean isLocalFile(final String path_) throws ServiceException{
        try{
            return (FilePathType.class.isAssignableFrom(
                     shell.getLocalfs().describe(path_).getClass() ) );
        }catch(UnknownResourceException notFound){
            return false;
        }
    };
    
    protected boolean isDir(final String path_) throws ServiceException{
        try{
            return (FolderPathType.class.isAssignableFrom(
                     fs.describe(path_).getClass() ) );
        }catch(UnknownResourceException notFound){
            return false;
        }
    };
    
    protected boolean isFile(final String path_) throws ServiceException{
        try{
            return (FilePathType.class.isAssignableFrom(
                     fs.describe(path_).getClass() ) );
        }catch(UnknownResourceException notFound){
            return false;
        }
    };
}
