/*
 * Lists remote file-system entries as a table: the current listing when no argument is given,
 * otherwise one table per argument path. Each row carries a running number, the path, a "d" marker
 * for non-file entries, and for file entries the MIME type and the time since last change. The
 * table goes out as a grid or as a list, depending on the shell setting.
 */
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

	/**
	 * Read from the "verbose" option in validate, before execute0 runs; adds the raw date and size
	 * columns.
	 */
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
	 * A path that lists nothing prints nothing. A null path means the current location and becomes
	 * "" so that fs.describe can still title the table.
	 */
	private void print(String path) throws Exception {
		List<? extends PathType> list = null;
		boolean isFile = false;
		if (path == null) {
			list = fs.list();
			path = "";
		} else {
			list = fs.list(path);
			// A single-entry result may be a file rather than a directory with one child; for a
			// file, isFile drops the "file(s) under " title prefix.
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
				if (FilePathType.class.isAssignableFrom(p.getClass())) {
					r.setObjectAt("", col++);
					FilePathType f = (FilePathType) p;
					r.setObjectAt(f.getMimeType(), col++);
					// The age is now minus the modification time in millis, so an entry changed
					// 90,000 ms ago is formatted from 90000. A null date leaves the cell blank.
					r.setObjectAt(
							f.getModifiedOn() == null ? ""
									: TimeUtils.millisToLongDHMS(new Date()
											.getTime()
											- f.getModifiedOn().getTime(),
											false), col++);
					if (verbose) {
						r.setObjectAt(f.getModifiedOn(), col++);
						r.setObjectAt(f.getInteger(), col++);
					}
				} else {
					r.setObjectAt("d", col++);
				}
			}
			if (shell.isGrid()) {
				BeanUtils.printGridRecursive(g, (isFile ? "" : "file(s) under ")
						+ fs.describe(path).getPath(), shell.getGridWidth(),
						!isFile);
			} else {
				CommonBeanUtil.printGridAsList(g,
						(isFile ? "" : "file(s) under ")
								+ fs.describe(path).getPath(), !isFile);
			}
		}
	}
}
