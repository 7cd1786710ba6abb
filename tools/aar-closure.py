#!/usr/bin/env python3
"""Print a flattened, pinned Maven <dependency> list for Android (AAR) libraries.

Maven cannot consume Google's Gradle-published POMs as they are: they use hard ranges
such as [1.7.0] (Maven then fails with 'Could not resolve version conflict'), and some
name an AAR-only artifact with no <type> (Maven then looks for a .jar that does not
exist).  This tool walks the POMs itself with Gradle's rule (highest requested version
wins), takes each artifact's type from its own <packaging>, and prints one <dependency>
per artifact of the closure, each with an exclusion of *:* so that Maven resolves
nothing further below it.  Artifacts outside the flattened groups (Kotlin, Guava, ...)
are printed without exclusions: their POMs are ordinary.

usage: aar-closure.py [--repo DIR] G:A:V ... [--test G:A:V ...] [--pin G:A:V ...]
  G:A:V after --test are test-only roots; --pin forces a version (e.g. to keep one
  version for a whole group such as androidx.lifecycle, which Gradle aligns through
  constraints that the POMs do not carry).  Example: aar-closure.py $(cat closure-args.txt)
POMs missing from the local repository (default ~/.m2/repository) are fetched with
'mvn dependency:get'.  Dev-time tool: the build itself does not run it.
"""
import os, re, subprocess, sys
import xml.etree.ElementTree as ET

FLATTEN = ("",)  # every group: many non-Google POMs also name AARs without <type>
NS = {"m": "http://maven.apache.org/POM/4.0.0"}

def vkey(v):
    out = []
    for p in re.split(r"[.\-]", v):
        out.append((1, int(p), "") if p.isdigit() else (0, 0, p))  # 1.0.0-rc01 < 1.0.0
    return out

def clean(v):
    v = v.strip()
    if v.startswith("["):      # hard range [x] or [x,x] or [x,y): take the upper/lower bound
        parts = v.strip("[]()").split(",")
        return (parts[0] or parts[-1]).strip()
    return v

class Walker:
    def __init__(self, repo):
        self.repo = repo; self.cache = {}
    def pom_path(self, g, a, v):
        return os.path.join(self.repo, *g.split("."), a, v, f"{a}-{v}.pom")
    def pom(self, g, a, v):
        key = (g, a, v)
        if key in self.cache: return self.cache[key]
        p = self.pom_path(g, a, v)
        if not os.path.exists(p):
            subprocess.run(["mvn", "-q", "-B", f"-Dmaven.repo.local={self.repo}", "dependency:get",
                            f"-Dartifact={g}:{a}:{v}:pom", "-Dtransitive=false"],
                           stdout=subprocess.DEVNULL, stderr=subprocess.DEVNULL)
        if not os.path.exists(p):
            sys.exit(f"cannot fetch POM {g}:{a}:{v}")
        root = ET.parse(p).getroot()
        def t(e, n):
            x = e.find(f"m:{n}", NS); return x.text.strip() if x is not None and x.text else None
        packaging = t(root, "packaging") or "jar"
        deps = []
        ds = root.find("m:dependencies", NS)
        for d in (ds if ds is not None else []):
            scope = t(d, "scope") or "compile"
            if scope not in ("compile", "runtime") or t(d, "optional") == "true": continue
            ver = t(d, "version")
            if ver is None or "${" in ver: continue
            deps.append((t(d, "groupId"), t(d, "artifactId"), clean(ver), scope))
        self.cache[key] = (packaging, deps)
        return self.cache[key]

def closure(walker, roots, pins):
    selected = {}
    for g, a, v in roots: selected[(g, a)] = v
    while True:
        requested = dict(((g, a), v) for g, a, v in roots)
        via = {}
        seen, queue = set(), [(g, a) for g, a, v in roots]
        while queue:
            ga = queue.pop(0)
            if ga in seen: continue
            seen.add(ga)
            g, a = ga
            if not g.startswith(FLATTEN): continue      # ordinary POM: Maven walks it
            _, deps = walker.pom(g, a, pins.get(ga) or selected.get(ga, requested[ga]))
            for dg, da, dv, _ in deps:
                k = (dg, da)
                if k not in requested or vkey(dv) > vkey(requested[k]): requested[k] = dv
                queue.append(k)
        for ga, v in pins.items(): requested[ga] = v
        new = {ga: requested[ga] for ga in seen}
        if new == selected: return selected
        selected = new

def main(argv):
    repo = os.path.expanduser("~/.m2/repository")
    main_roots, test_roots, pins, mode = [], [], {}, "main"
    i = 0
    while i < len(argv):
        x = argv[i]
        if x == "--repo": repo = argv[i + 1]; i += 2; continue
        if x in ("--test", "--pin", "--main"): mode = x[2:]; i += 1; continue
        g, a, v = x.split(":")
        {"main": main_roots, "test": test_roots}.get(mode, []).append((g, a, v))
        if mode == "pin": pins[(g, a)] = v
        i += 1
    w = Walker(repo)
    sel_main = closure(w, main_roots, pins)
    sel_all = closure(w, main_roots + test_roots, pins)
    lines = []
    # one version per artifact (the highest any root asks for), scope by where it is needed
    sel_main = {ga: sel_all[ga] for ga in sel_main}
    for scope, sel, skip in (("compile", sel_main, {}), ("test", sel_all, sel_main)):
        lines.append(f"    <!-- {scope} scope: generated by aar-closure.py -->")
        for (g, a), v in sorted(sel.items()):
            if (g, a) in skip:
                continue
            if g.startswith(FLATTEN):
                packaging = w.pom(g, a, v)[0]
                typ = "<type>aar</type>" if packaging == "aar" else ""
                excl = "<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions>"
            else:
                typ, excl = "", ""
            sc = "" if scope == "compile" else f"<scope>{scope}</scope>"
            lines.append(f"    <dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>{typ}{sc}{excl}</dependency>")
    print("\n".join(lines))

if __name__ == "__main__":
    main(sys.argv[1:])
