package oracle.cloud.paas.client.cli.command.common.fs.cmd;

import java.util.Date;
import java.util.List;

import oracle.cloud.paas.client.cli.bean.BeanUtils;
import oracle.cloud.paas.client.cli.command.common.CommonBeanUtil;
import oracle.cloud.paas.client.cli.command.common.fs.FSLocalRunnableCommand;
import oracle.cloud.paas.client.cli.command.common.fs.FSShell;
import oracle.cloudlogic.javaservice.common.clibase.display.Grid;
import oracle.cloudlogic.javaservice.common.clibase.display.Row;
import oracle.cloudlogic.javaservice.common.clibase.exception.CliException;
import oracle.cloudlogic.javaservice.common.clibase.util.TimeUtils;
import oracle.cloudlogic.javaservice.types.FilePathType;
import oracle.cloudlogic.javaservice.types.PathType;

public class Ls extends FSLocalRunnableCommand {
	public Ls(FSShell fs) {
		super(fs);
	}

	boolean verbose = false;

	@Override
	public void validate() throws CliException {
		super.validate();

		verbose = command.getValueAsBoolean("verbose");
	}

	@Override
	public void execute0() throws Exception {
		if (!command.getExtraArgs().isEmpty()) {
			for (String path : command.getExtraArgs()) {
				print(path);
			}
		} else {
			print(null);
		}
	}

	/**
	 * With no path, lists the current directory and describes it using an empty path for the
	 * title.
	 */
	private void print(String path) throws Exception {
		List<? extends PathType> list = null;
		boolean isFile = false;
		if (path == null) {
			list = fs.list();
			path = "";
		} else {
			list = fs.list(path);
			// A single-entry result may be the file itself; isFile then drops the "file(s) under"
			// prefix.
			if (list.size() == 1) {
				isFile = isFile(path);
			}

		}
		if (!list.isEmpty()) {
			Grid g = new Grid();
			g.addColumn("#");
			g.addColumn("Name");
			g.addColumn("Dir");
			g.addColumn("File Type");
			g.addColumn("Last Modified Description");
			if (verbose) {
				g.addColumn("Last Modified");
				g.addColumn("size");

			}
			int count = 1;

			for (PathType p : list) {
				int col = 0;
				Row r = g.createNewRow();
				r.setObjectAt(Integer.valueOf(count++), col++);
				r.setObjectAt(p.getPath(), col++);
				// Files fill the mime-type and age columns; directories only get "d", leaving the
				// remaining cells empty.
				if (FilePathType.class.isAssignableFrom(p.getClass())) {
					r.setObjectAt("", col++);
					FilePathType f = (FilePathType) p;
					r.setObjectAt(f.getMimeType(), col++);

					// Age is now minus modified time, e.g. modified 90000 ms ago shows as about
					// one minute and a half.
					r.setObjectAt(f.getModifiedOn() == null ? "" : TimeUtils.millisToLongDHMS(new Date().getTime() - f.getModifiedOn().getTime(), false), col++);
					if (verbose) {
						r.setObjectAt(f.getModifiedOn(), col++);
						r.setObjectAt(f.getInteger(), col++);
					}
				} else {
					r.setObjectAt("d", col++);
				}

			}
			if (shell.isGrid()) {
				BeanUtils.printGridRecursive(g, (isFile ? "" : "file(s) under ") + fs.describe(path).getPath(), shell.getGridWidth(), !isFile);
			} else {
				CommonBeanUtil.printGridAsList(g, (isFile ? "" : "file(s) under ") + fs.describe(path).getPath(), !isFile);
			}
		}
	}

}
