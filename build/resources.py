#!/usr/bin/env python3
"""generate-sources step of the Maven build (called by maven-antrun-plugin).

usage: resources.py TARGET_DIR FRAMEWORK_RES_APK EXTRA_PACKAGES EXCLUDED_SOURCES

1. Unpacks every AAR that maven-dependency-plugin copied to TARGET/aars/<scope>/<artifact>/:
   classes.jar and libs/*.jar into TARGET/classes (TARGET/test-classes for scope test),
   res/, assets/ and AndroidManifest.xml into TARGET/aar/<artifact>/, with the fixes aapt v1 needs.
2. Runs Debian's aapt over src/main/res (first, so it wins), the AARs' res and the merged assets:
   TARGET/resources.ap_ and R.java for the app package and for every AAR package and EXTRA_PACKAGES.
3. Lays out TARGET/app-src: links to the files of src/main/java that EXCLUDED_SOURCES does not name,
   plus stubs/, so that javac and kotlinc never compile an excluded file through the source path.
"""
import os, re, shutil, subprocess, sys, zipfile

target, framework, extra, excluded = sys.argv[1:5]
root = os.getcwd()
APP_PACKAGE = "com.torsavio.security.clean"


def unpack_aars():
    aar_root = os.path.join(target, "aars")
    out_root = os.path.join(target, "aar")
    packages, res_dirs, asset_dirs = [], [], []
    for scope in sorted(os.listdir(aar_root)) if os.path.isdir(aar_root) else []:
        classes = os.path.join(target, "test-classes" if scope == "test" else "classes")
        for art in sorted(os.listdir(os.path.join(aar_root, scope))):
            folder = os.path.join(aar_root, scope, art)
            aars = [f for f in os.listdir(folder) if f.endswith(".aar")]
            if not aars:
                continue
            aar = os.path.join(folder, aars[0])
            out = os.path.join(out_root, art)
            stamp = os.path.join(out, ".stamp")
            if not (os.path.exists(stamp) and os.path.getmtime(stamp) >= os.path.getmtime(aar)
                    and os.path.exists(os.path.join(classes, ".aars"))):
                shutil.rmtree(out, ignore_errors=True)
                os.makedirs(out)
                with zipfile.ZipFile(aar) as z:
                    for name in z.namelist():
                        if name.startswith(("res/", "assets/")) or name == "AndroidManifest.xml":
                            z.extract(name, out)
                        elif name == "classes.jar" or (name.startswith("libs/") and name.endswith(".jar")):
                            z.extract(name, out)
                            with zipfile.ZipFile(os.path.join(out, name)) as jar:
                                for entry in jar.namelist():
                                    if not entry.endswith("/") and not entry.startswith("META-INF/"):
                                        jar.extract(entry, classes)
                fix_res(os.path.join(out, "res"))
                open(stamp, "w").close()
            manifest = open(os.path.join(out, "AndroidManifest.xml"), encoding="utf-8").read()
            packages.append(re.search(r'package="([^"]+)"', manifest).group(1))
            if os.path.isdir(os.path.join(out, "res")) and os.listdir(os.path.join(out, "res")):
                res_dirs.append(os.path.join(out, "res"))
            if os.path.isdir(os.path.join(out, "assets")):
                asset_dirs.append(os.path.join(out, "assets"))
        os.makedirs(classes, exist_ok=True)
        open(os.path.join(classes, ".aars"), "w").close()
    return packages, res_dirs, asset_dirs


def fix_res(res):
    """The three changes aapt v1 needs in newer AAR resources."""
    if not os.path.isdir(res):
        return
    for folder in os.listdir(res):
        for f in os.listdir(os.path.join(res, folder)):
            if not f.endswith(".xml"):
                continue
            path = os.path.join(res, folder, f)
            text = open(path, encoding="utf-8").read()
            new = text
            if folder.startswith("values"):
                new = re.sub(r"<id name=", '<item type="id" name=', new)
                new = re.sub(r'<attr\s+format="[^"]*"\s+(name="android:[^"]+")', r"<attr \1", new)
                new = re.sub(r'(<attr name="android:[^"]+")\s+format="[^"]*"', r"\1", new)
            else:
                new = new.replace('"@id/', '"@+id/')
            if new != text:
                open(path, "w", encoding="utf-8").write(new)


def run_aapt(packages, res_dirs, asset_dirs):
    assets = os.path.join(target, "assets")
    shutil.rmtree(assets, ignore_errors=True)
    os.makedirs(assets)
    for d in asset_dirs + [os.path.join(root, "src/main/assets")]:
        if os.path.isdir(d):
            shutil.copytree(d, assets, dirs_exist_ok=True)
    r_tmp = os.path.join(target, "r-tmp")
    shutil.rmtree(r_tmp, ignore_errors=True)
    os.makedirs(r_tmp)
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay",
           "-M", os.path.join(root, "src/main/AndroidManifest.xml"), "-I", framework,
           "-S", os.path.join(root, "src/main/res")]
    for d in res_dirs:
        cmd += ["-S", d]
    cmd += ["-A", assets, "-J", r_tmp, "-F", os.path.join(target, "resources.ap_")]
    subprocess.run(cmd, check=True)
    r_java = open(os.path.join(r_tmp, *APP_PACKAGE.split("."), "R.java"), encoding="utf-8").read()
    r_java = re.sub(r"/\*.*?\*/", "", r_java, flags=re.S)
    r_java = "\n".join(l for l in r_java.splitlines() if l.strip() and not l.strip().startswith("//"))
    r_out = os.path.join(target, "generated-sources", "r")
    shutil.rmtree(r_out, ignore_errors=True)
    wanted = [APP_PACKAGE] + packages + [p for p in extra.split(":") if p]
    for pkg in dict.fromkeys(wanted):
        folder = os.path.join(r_out, *pkg.split("."))
        os.makedirs(folder, exist_ok=True)
        text = r_java.replace("package " + APP_PACKAGE + ";", "package " + pkg + ";", 1)
        open(os.path.join(folder, "R.java"), "w", encoding="utf-8").write(text + "\n")


def app_sources():
    skip = {l.strip() for l in excluded.splitlines() if l.strip()}
    out = os.path.join(target, "app-src")
    shutil.rmtree(out, ignore_errors=True)
    for base in ("src/main/java", "stubs"):
        top = os.path.join(root, base)
        for folder, _, files in os.walk(top):
            for f in files:
                rel = os.path.relpath(os.path.join(folder, f), top)
                if base == "src/main/java" and rel in skip:
                    continue
                dest = os.path.join(out, rel)
                os.makedirs(os.path.dirname(dest), exist_ok=True)
                os.symlink(os.path.join(folder, f), dest)


packages, res_dirs, asset_dirs = unpack_aars()
run_aapt(packages, res_dirs, asset_dirs)
app_sources()
