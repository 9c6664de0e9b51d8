#!/usr/bin/env python3
"""Rewrites the pom's compiler excludes: the files of src/main/java that do not compile yet.

Run after `mvn -B generate-sources`. It compiles the tree with javac, drops each file that has an
error, and repeats until the rest compiles, so no included file references an excluded one.
stubs/ and R must compile as they are. `mvn -B -Pwhole compile` shows the errors of the whole tree.
"""
import glob, os, re, shutil, subprocess, sys, tempfile

os.chdir(os.path.join(os.path.dirname(os.path.abspath(__file__)), ".."))
cp_file = "target/cp.txt"
subprocess.run(["mvn", "-B", "-q", "dependency:build-classpath", "-Dmdep.outputFile=" + cp_file], check=True)
for stale in ("target/classes/norleria", "target/classes/me/relex"):
    shutil.rmtree(stale, ignore_errors=True)
cp = open(cp_file).read().strip() + os.pathsep + "target/classes"
fixed = glob.glob("stubs/**/*.java", recursive=True) + glob.glob("target/generated-sources/r/**/*.java", recursive=True)
tree = sorted(glob.glob("src/main/java/**/*.java", recursive=True))
excluded = set()
while True:
    out = tempfile.mkdtemp()
    run = subprocess.run(["javac", "-nowarn", "-encoding", "UTF-8", "-source", "8", "-target", "8", "-Xmaxerrs", "100000",
                          "-proc:none", "-cp", cp, "-d", out] + fixed + [f for f in tree if f not in excluded],
                         capture_output=True, text=True)
    shutil.rmtree(out)
    bad = {m for m in re.findall(r"^(\S+\.java):\d+: error", run.stderr, re.M)}
    if run.returncode == 0:
        break
    if not bad or not bad <= set(tree):
        sys.exit(run.stderr)
    excluded |= bad
lines = "".join("                        <exclude>%s</exclude>\n" % f[len("src/main/java/"):] for f in sorted(excluded))
pom = open("pom.xml").read()
pom = re.sub(r"(<!-- EXCLUDES-BEGIN.*?-->\n).*?(\s*<!-- EXCLUDES-END)", lambda m: m.group(1) + lines.rstrip("\n") + m.group(2), pom, flags=re.S)
open("pom.xml", "w").write(pom)
print("%d of %d files excluded" % (len(excluded), len(tree)))
